/*
 * A full-screen detail view for one country. show captures the country, lays out the panel, builds
 * the stat strings and turns off level input. draw paints a background, the greyed country shape,
 * the title, a close cross, the stat lines and three ability boxes. onTouch buys abilities with
 * victory points and closes on the cross. hide turns level input back on, but only once a short
 * delay has passed since show. GameView.level's inputEnabled and canInteract flags are the state
 * shared with the rest of the game.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

import java.util.ArrayList;

public class CountryInfoPanel{

	private GameView game;
	private Country country;
	
	/**
	 * Replaced in the constructor by GameView.screenSize, so the panel follows that shared value.
	 */
	private PointF screenSize 		 = new PointF();
	
	public  boolean visible  			 = false;
	private RectF   panelRect 		  	 = new RectF();
	private Bitmap  flag				 ;
	
	private Paint   imagePaint 		  	 = new Paint();
	private Paint   borderPaint 	  	 = new Paint();
	
	public ArrayList<CountryInfoBox> abilityButtons  = new ArrayList<CountryInfoBox>(); 
	
	private Paint titlePaint            	= new Paint();
	private Paint textPaint             	= new Paint();
	/**
	 * Set by show. onTouch ignores taps for 350 ms after it, so the tap that opened the panel
	 * cannot also buy an ability.
	 */
	private long  openTime;
	/**
	 * Also set by show. hide does nothing until 300 ms after it.
	 */
	private long  readyTime;
	/**
	 * Only index 1 is read, as the reference line for the title. On a screen 1000 pixels high it
	 * is 190, and the title baseline is 190 - 45 = 145.
	 */
	private int[] barBounds;
	private PointF textOrigin  		 		= new PointF();
	private PointF cursor             		= new PointF();
	private PointF titleOrigin        		= new PointF();
	
	private float   titleOffset;
	private float   titleX;
	private float   lineHeight;
	private float   lineSpacing;
	private String  title                   = "";
	private String  heatText;				//Prefixed value
	private String  coldnessText;			//Prefixed value
	private String  resistanceText;			//Prefixed value
	private String  medicalText;			//Prefixed value
	private String  scienceText;			//Prefixed value
	private String  migrationText;			//Prefixed value
	private String  originalPopText;		//Prefixed value
	private String  currentPopText;			//Prefixed value
	private String  infectedText;			//Prefixed value
	private String  cureText;    	  		//Prefixed value
	
	
	public CountryInfoPanel(GameView _game) {
		game = _game;
		screenSize = GameView.screenSize;
		
		// Saturation 0 makes the country shape grey, and alpha 127 draws it at about half opacity
		// behind the text.
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
		imagePaint.setAlpha(127);
		imagePaint.setColorFilter(filter);
		
		barBounds      = new int[] {0,(int) (screenSize.y / 100 * 19),(int) screenSize.x,(int) (screenSize.y / 100 * 19)};
		
		borderPaint.setColor(Color.argb(255,60,60,60));
		borderPaint.setStrokeWidth(screenSize.y / 100 * 1); 
		
		
		
        titleOffset     = screenSize.y / 100 * 4.5f;
        titleX          = screenSize.x / 100 * 1f;
        titlePaint.setTextSize(screenSize.y / 100 * 10);
        titlePaint.setAntiAlias(true);
		titlePaint.setColor(Color.WHITE);
		titlePaint.setTypeface(GameView.font);
		
		// Each line advance moves down lineHeight / 2 + lineSpacing. On a screen 1000 pixels high
		// that is 22.5 + 50 = 72.5, with the first line at y = 230.
		lineHeight      = screenSize.y / 100 * 4.5f;
		textOrigin.set(titleX, screenSize.y / 100 * 23);
		lineSpacing 	= screenSize.y / 100 * 5;
        textPaint.setTextSize(screenSize.y / 100 * 5);
        textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		titleOrigin.set(0, screenSize.y / 100 * 50 );
		
		createAbilityButtons();
	}
	
	/**
	 * When nextText is given and would run past the right screen edge, the cursor first wraps to a
	 * new line. If newLine is also true it then steps down again, two lines in all.
	 */
	private void advanceLine(boolean newLine, String nextText) {
		if (nextText != null){
			if (cursor.x + textPaint.measureText(nextText) > screenSize.x) {
				cursor.y = cursor.y + lineHeight/2 + lineSpacing;
				cursor.x = textOrigin.x;
			}
		}
		if(newLine){
			cursor.y = cursor.y + lineHeight/2 + lineSpacing;
			cursor.x = textOrigin.x;
		} 
	}
	
	private void drawTitle(Canvas canvas){
		canvas.drawText(title, titleX, (barBounds[1] - titleOffset), titlePaint);
	}
	
	private void createAbilityButtons(){
		// The boxes stack down from just below the close cross. Each offset adds the previous
		// box's height plus a 1% padding, so a taller box pushes the next one down.
		float padding = screenSize.y * 0.01f; 
		float offset = GameView.crossBounds.height() + 2*padding;
		// The starting costs 10, 30 and 20 here must match the values resetAbilities sets back.
		abilityButtons.add(new CountryInfoBox(game,new PointD(screenSize.x / 2, offset),screenSize,47,23,game.context.getResources().getString(R.string.countryInfo_abiliy_natural),"natural_shift","Natural Shift", GameView.imageCache,10,Country.ACTION_TREAT));
		abilityButtons.get(0).visible = true;
		offset += abilityButtons.get(0).getSize().y + padding;
		abilityButtons.add(new CountryInfoBox(game,new PointD(screenSize.x / 2, offset),screenSize,47,23,game.context.getResources().getString(R.string.countryInfo_abiliy_hospital),"rife","Hospital Rife", GameView.imageCache,30,Country.ACTION_RESTRICT));
		abilityButtons.get(1).visible = true;
		offset += abilityButtons.get(1).getSize().y + padding;
		abilityButtons.add(new CountryInfoBox(game,new PointD(screenSize.x / 2, offset),screenSize,47,23,game.context.getResources().getString(R.string.countryInfo_abiliy_fear),"fear_of_dead","Fear of the Dead", GameView.imageCache,20,Country.ACTION_FEAR_OF_THE_DEAD));
		abilityButtons.get(2).visible = true;
	}
	
	private void drawStats(Canvas canvas){
		// The paint is shared, so it is set back to white on every frame after the red lines at
		// the end of the last one.
		textPaint.setColor(Color.WHITE);
		cursor.set(textOrigin.x, textOrigin.y);
		canvas.drawText(coldnessText, cursor.x, cursor.y, textPaint);
		advanceLine(true, null);
		canvas.drawText(heatText, cursor.x, cursor.y, textPaint);
		advanceLine(true, null);
		canvas.drawText(medicalText, cursor.x, cursor.y, textPaint);
		advanceLine(true, null);
		canvas.drawText(scienceText, cursor.x, cursor.y, textPaint);
		advanceLine(true, null);
		canvas.drawText(migrationText, cursor.x, cursor.y, textPaint);
		advanceLine(true, null);
		canvas.drawText(originalPopText, cursor.x, cursor.y, textPaint);
		advanceLine(true, null);
		canvas.drawText(currentPopText, cursor.x, cursor.y, textPaint);
		// Two advances leave a blank line between the country stats and the red infection block.
		advanceLine(true, null);
		advanceLine(true, null);
		textPaint.setColor(Color.RED);
		canvas.drawText(infectedText, cursor.x, cursor.y, textPaint);
		advanceLine(true, null);
		canvas.drawText(resistanceText, cursor.x, cursor.y, textPaint);
		advanceLine(true, null);
		canvas.drawText(cureText, cursor.x, cursor.y, textPaint);
	}
	
	private void buildStatTexts() {
		// Level fields are multiplied by 100 for display, so 0.35 shows as 35.
		coldnessText = game.context.getResources().getString(R.string.countryInfo_coldness) + " " + AppUtils.formatDecimal(country.coldLevel*100);
		heatText = game.context.getResources().getString(R.string.countryInfo_heat) + " " + AppUtils.formatDecimal(country.heatLevel*100);
		resistanceText = game.context.getResources().getString(R.string.countryInfo_Natural_Resistance) + " " + AppUtils.formatDecimal(country.naturalResistance*100)+"%  ";
		medicalText = game.context.getResources().getString(R.string.countryInfo_Medical) + " " + AppUtils.formatDecimal(country.medicalLevel*100);
		scienceText = game.context.getResources().getString(R.string.countryInfo_Science) + " " + AppUtils.formatDecimal(country.scienceLevel*100);
		migrationText = game.context.getResources().getString(R.string.countryInfo_Migration) + " " + AppUtils.formatDecimal(country.spreadRate*100);
	    originalPopText = game.context.getResources().getString(R.string.countryInfo_Original_Population) + " " + AppUtils.formatCompact(country.maxPopulation);
		currentPopText = game.context.getResources().getString(R.string.countryInfo_Current_Population) + " " + AppUtils.formatCompact(country.population);
	    infectedText = game.context.getResources().getString(R.string.countryInfo_Percentage_Infected) + " " + AppUtils.formatDecimal(country.getInfectionPercent()) + "%";
	    // Progress above 100 shows as the text of String.valueOf(100d), which is 100.0. Otherwise
	    // the formatted value is shown with a percent sign.
	    if (country.cureProgress > 100){
	    	cureText = game.context.getResources().getString(R.string.countryInfo_Cure) + " " + String.valueOf(100d);
	    } else {    		
	    	cureText = game.context.getResources().getString(R.string.countryInfo_Cure) + " " + AppUtils.formatDecimal(country.cureProgress)+"%";
	    }
	}

	private void drawAbilityButtons(Canvas canvas){
		for (CountryInfoBox box : abilityButtons){
			box.draw(canvas);
		}
	}
	
	/**
	 * Puts the three box costs back to their starting values, in the same order as
	 * createAbilityButtons.
	 */
	public void resetAbilities() {
		abilityButtons.get(0).setCost(10);		
		abilityButtons.get(1).setCost(30);	
		abilityButtons.get(2).setCost(20);	
	}
	
	
	public void show(Country c){
		country = c;
		openTime = System.currentTimeMillis();
		flag = c.shapeBitmap;
		title = c.name;
		// On a screen 1000 pixels high the margin is 150, so the panel runs from y 75 to 850 and
		// across the middle two thirds of the width.
		float margin = screenSize.y / 100 * 15;
		float bot = screenSize.y - margin;
		float left = screenSize.x / 6;
		float right = screenSize.x - screenSize.x / 6;
		panelRect.set(left, margin / 2, right, bot);
		readyTime = System.currentTimeMillis();
		visible = true; 
		// Level input stays off until hide succeeds, so the map underneath does not react while
		// the panel is open.
		GameView.level.inputEnabled = false;
		GameView.level.canInteract = false;
		// The first box always opens white. The other two open red while their country timer is
		// still above zero.
		abilityButtons.get(0).text.setColor(Color.WHITE);
		if (c.rifeTimer <= 0){
			abilityButtons.get(1).text.setColor(Color.WHITE);
		} else {
			abilityButtons.get(1).text.setColor(Color.RED);
		}
		if (c.fearTimer <= 0) {
			abilityButtons.get(2).text.setColor(Color.WHITE);
		} else {
			abilityButtons.get(2).text.setColor(Color.RED);
		}
		buildStatTexts();
	}
	
	public void draw(Canvas canvas){
		if(visible){
			canvas.drawColor(Color.rgb(30, 30, 30));
			canvas.drawBitmap(flag, null, panelRect, imagePaint);
			drawTitle(canvas);
			canvas.drawBitmap(GameView.crossBitmap, GameView.crossBounds.left, GameView.crossBounds.top, null);
			drawStats(canvas);
			drawAbilityButtons(canvas);
		}
	}
	
	public void onTouch(MotionEvent event){
		// Only finger-up events count. Every box that reports a hit is handled, because the loop
		// does not stop at the first one.
		if (visible && event.getAction() == MotionEvent.ACTION_UP && openTime + 350 < System.currentTimeMillis()){
			for (CountryInfoBox box : abilityButtons){
				if (box.handleTouch(event)){
					// A dead country is checked before spendVictoryPoints is called.
					if (country.isDead) {
						GameView.inputHandler.show(game.context.getResources().getString(R.string.alertbox_country_is_dead), 250);
					} else if (!GameView.level.panel.spendVictoryPoints(box.cost)){
						GameView.inputHandler.show(game.context.getResources().getString(R.string.alertbox_insufficient_points), 250);
					} else {
						// After a successful purchase the action is applied by the box's index,
						// the stats are rebuilt to show its effect, and the cost rises by 10 each
						// time, for example 10 to 20 to 30.
						country.applyAction(box.index);
						box.text.setColor(Color.RED);
						buildStatTexts();
						if (box.visible) box.setCost(box.cost + 10);
					}
				}
			}
		}
		// The close check runs on its own, even when the same event also bought an ability.
		if (visible && event.getAction() == MotionEvent.ACTION_UP && AppUtils.isTouchInside(event, GameView.crossBounds)){
			hide();
		}
	}
	
	public void hide(){
		// A call inside the 300 ms window is ignored: the panel stays open and input stays off.
		if (readyTime + 300 < System.currentTimeMillis()){
			visible = false;
			GameView.level.inputEnabled = true;
			GameView.level.canInteract = true;
		}
	}

}
