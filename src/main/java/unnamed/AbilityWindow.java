/*
 * Full-screen overlay where the player buys virus abilities with victory points. The constructor
 * lays out a 6 by 3 grid of AbilityButton cells, with a description block, a cost label and a buy
 * button below it; draw paints all of these only while visible is true. selectAbility sets the
 * selected field, which controls both drawing and pressing the buy button. onTouch then spends
 * points through game.level.panel and, on success, applies the ability to game.virus.
 * setVisible(true) should come first, because it blocks level input and starts the 100 ms period
 * during which touches are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;
import com.telvorio.pandemic.objects.Virus;

import java.util.ArrayList;

public class AbilityWindow 
{
	private Paint 							backgroundPaint;
	private Paint 							titlePaint;
	private PointF  						titlePos;
	
	private Paint  							borderPaint;
	/**
	 * Set once in layoutAbilities to the grid area before its left edge is shifted; draw uses its
	 * bottom edge for the horizontal divider.
	 */
	private RectF  							bounds=new RectF();
	private Bitmap  						buyBitmap;
	private Bitmap  						buyDownBitmap;
	private RectF 							buyRect;	
	private TextLabel 						costText;
	private TextBlock 						abilityText;
	private GameView game;
	public boolean visible=false;
	private String  titleText;
	public ArrayList<AbilityButton> abilities=new ArrayList<AbilityButton>();
	/**
	 * Null until selectAbility runs; while null the buy button is neither drawn nor pressable, and
	 * updateText leaves the cost label alone.
	 */
	private AbilityButton selected=null;
	/**
	 * True while a touch is inside buyRect, so draw shows the pressed bitmap; every ACTION_UP
	 * clears it.
	 */
	private boolean buyPressed=false;
	/**
	 * Time in ms of the last setVisible(true); onTouch ignores events until 100 ms after it.
	 */
	private long openedAt;
	public AbilityWindow(GameView game)
	{
		this.game=game;
		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.BLACK);
		backgroundPaint.setAlpha(200);	
		
		titlePaint = new Paint();
		titlePaint.setTypeface(GameView.font);
		// Text size is the cross height minus 10% of the screen height, e.g. a 150 px cross on a
		// 720 px screen gives 150 - 72 = 78 px.
		titlePaint.setTextSize(GameView.crossBounds.height()-GameView.screenSize.y/100f*10);
		titlePaint.setColor(Color.WHITE);
		
		// drawText takes y as the baseline, so adding the text size puts the top of the title
		// about 7.5% of the screen height down.
		titlePos=new PointF(
				GameView.screenSize.x/100f*5,
				GameView.screenSize.y/100f*7.5f+titlePaint.getTextSize());
		
		// Placeholder title; updateText replaces it with the victory point total each time the
		// window is shown.
		titleText=game.context.getResources().getString(R.string.abilties_title)+" ";
		
		layoutAbilities();

	}
	private void layoutAbilities()
	{
		// The grid area spans from 5% of the screen width to the right edge, and from just below
		// the cross (with a gap of 10% of its height) down to 70% of the screen height.
		RectF rect= new RectF(
				GameView.screenSize.x*0.05f,
				GameView.crossBounds.bottom+GameView.crossBounds.height()*.10f,
				GameView.screenSize.x, GameView.screenSize.y*0.7f);
		
		bounds.set(rect);
	
		borderPaint=new Paint();
		borderPaint.setColor(Color.WHITE);
		borderPaint.setAlpha(130);
		borderPaint.setStrokeWidth(rect.width()*.003f);

		// 6 columns by 3 rows gives 18 cells, the same as the number of buttons added below.
		int cols=6;
		int rows=3;
		
		float bw=rect.width()/cols;
		float bh=rect.height()/rows;
		//Buttons are square, sized by the smaller of the column and row spacing
		float size=bw;
		if (!(bh>size)) size=bh;
		
		// Shifting the left edge by half a button insets the grid. For example, bw 158 and bh 100
		// give size 100 (bh is smaller), a 50 px shift and 80 px square cells.
		rect.left+=size/2f;
		
		float startX=rect.left;
		float startY=rect.top;
		float cellSize=size*0.8f;
		
		ArrayList<RectF> list=new ArrayList<RectF>();
		// Column-major order: x is the outer loop, so the list runs down each column before moving
		// right, and a cell's position in the list is x*3+y.
		for (int x=0;x<cols;x++)
		{
			for (int y=0;y<rows;y++)
			{
				list.add(new RectF(startX+x*bw,startY+y*bh,
						startX+x*bw+cellSize,startY+y*bh+cellSize));
			}		
		}
		
		// The shared AppUtils.sequence counter is reset here, before the nextSequence() calls that
		// pick each button's cell.
		AppUtils.sequence=-1;
		
		// Each button gets a label string, a cost in victory points, a name string and a Virus id;
		// the order of these lines decides which grid cell each one takes.
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_COUGHINGFIT))  ,20,"coughing_fit",Virus.COUGHINGFIT, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_LIBIDOCRAZY)),30,"libio",Virus.LIBIDOCRAZY, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_SURVIVABILITY)),30,"survivability",Virus.SURVIVABILITY, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_CELLWARS)),50,"cellwars",Virus.CELLWARS, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_CELLGAMES)),50,"cellgames",Virus.CELLGAMES, false));
		
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_SNORBUS)),1,"snorbus",Virus.SNORBUS, false));
		
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_OPPOSITE_WORLD)),40,"opposite_world",Virus.OPPOSITE_WORLD, false));
		
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_BURNOUT))   	   ,100,"burnout",Virus.BURNOUT, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_INTRACEABLE)),45, "intraceable",Virus.INTRACEABLE, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_SPEEDY_DESTRUCTION)),50, "speedy_destruction", Virus.SPEEDY_DESTRUCTION, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_RANDOM_CURE)),65, "random_cure", Virus.RANDOM_CURE, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_PUTRIDLAZINESS))     ,120,"lazy",Virus.PUTRIDLAZINESS, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_RANDOM_CONNECTION)),80,"random_connection",Virus.RANDOM_CONNECTION, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_KILLINGBLOW)) ,150,"killingblow",Virus.KILLINGBLOW, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_ZOMBIES)),230,"zombies",Virus.ZOMBIES, false));
		
		
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_GAARG_STRIKE)),120,"ability_gaarg_strike",Virus.GAARG_STRIKE, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_GAARG_BOMB)),220,"ability_gaarg_bomb",Virus.GAARG_BOMB, false));
		abilities.add(new AbilityButton(list.get(AppUtils.nextSequence()),this,(game.context.getResources().getString(R.string.abilties_GAARG_BIOBOMB)),140,"ability_gaarg_biobomb",Virus.GAARG_BIOBOMB, false));
		
		
		Paint p=new Paint();
		p.setColor(Color.WHITE);
		// Computed as screen height minus grid height; the description text size is 20% of it,
		// e.g. a 720 px screen with a 300 px grid gives 420 and 84 px text.
		float heightBelowGrid=GameView.screenSize.y-rect.height();
		p.setTextSize(heightBelowGrid*.2f);
		
		// The description block spans 5% to 70% of the screen width below the grid and ends at 96%
		// of the screen height.
		RectF textBounds=new RectF(
				GameView.screenSize.x*0.05f,
				rect.bottom+heightBelowGrid*0.05f,
				GameView.screenSize.x*0.7f,
				GameView.screenSize.y*0.96f
				);	
		
		abilityText=new TextBlock(game.context.getResources().getString(R.string.abilties_DEFAULTTEXT),textBounds,p);
		
		// The buy column fills the space right of the description block below the grid. The buy
		// button takes its upper half and the cost label its lower half, split at the column's
		// vertical midpoint.
		RectF buyColumn=new RectF(abilityText.getBounds().right,rect.bottom,
				GameView.screenSize.x, GameView.screenSize.y);
		
		RectF costBounds=new RectF(
				buyColumn.left+buyColumn.width()*.05f,
				buyColumn.top+buyColumn.height()/2,
				buyColumn.right*0.96f,
				buyColumn.bottom*0.96f);
		
		buyRect=new RectF(
				buyColumn.left+buyColumn.width()*.1f,
				buyColumn.top+buyColumn.height()*.1f,
				buyColumn.right*0.95f,
				buyColumn.bottom-buyColumn.height()/2f);
			
		// Both bitmaps are scaled to buyRect's size, matching the drawBitmap calls with buyRect as
		// the destination in draw.
		buyBitmap=AppUtils.loadBitmapScaled("buy_box", buyRect.width(), buyRect.height());
		buyDownBitmap=AppUtils.loadBitmapScaled("buy_box_down", buyRect.width(), buyRect.height());
		costText=new TextLabel("COST",costBounds,1,GameView.font,Color.WHITE,0);
	}
	/**
	 * Rebuilds the title from the panel's current victory points and, when an ability is selected,
	 * its cost label; it runs on every setVisible call and after each purchase.
	 */
	public void updateText()
	{
		//Virus points...
		titleText="Virus Points: "+AppUtils.formatWhole(game.level.panel.getVictoryPoints());
		
		if (selected!=null)
		{
			costText.setText(AppUtils.formatWhole(selected.cost)+" VP");
		}
	}
	/**
	 * Puts the ability's text and cost into the lower panel and makes it the target of the buy
	 * button.
	 */
	public void selectAbility(AbilityButton ability)
	{
		abilityText.setText(ability.text);
		costText.setText(AppUtils.formatWhole(ability.cost)+" VP");
		selected=ability;
	}
	/**
	 * Paint order matters: the translucent fill dims whatever was drawn before, then buttons,
	 * cross, title, dividers, text and, only with a selection, the buy button are drawn over it.
	 */
	public void draw(Canvas canvas) {
		if (visible)
		{
			canvas.drawPaint(backgroundPaint);
			
			//Draw the abilities... 
			for (AbilityButton ab:abilities)
			{
				ab.draw(canvas);
			}
			
			//Draw the cross...
			canvas.drawBitmap(GameView.crossBitmap, GameView.crossBounds.left,GameView.crossBounds.top, null);		
			
			//Draw the title...
			canvas.drawText(titleText,  titlePos.x, titlePos.y, titlePaint);	

			//Draw the lines...
			canvas.drawLine(0,bounds.bottom, GameView.screenSize.x, bounds.bottom, borderPaint);
			
			// Vertical divider at the right edge of the description block, separating it from the
			// buy column.
			canvas.drawLine(abilityText.getBounds().right, bounds.bottom,
					abilityText.getBounds().right,
					GameView.screenSize.y, borderPaint);
			
			
			
			abilityText.draw(canvas);
			costText.draw(canvas);
			
			//Draw the buy button...
			if (selected!=null)
			{
				if (buyPressed) canvas.drawBitmap(buyDownBitmap, null,buyRect,null);
				else canvas.drawBitmap(buyBitmap, null, buyRect, null);
			}
		}
		
		
	}
	/**
	 * While the window is open, every event is passed to all buttons; closing on the cross still
	 * lets the same event reach them, because the loop runs after visible is cleared.
	 */
	public void onTouch(MotionEvent event) {
		
		// Touches in the first 100 ms after setVisible(true) are ignored, so the gesture that
		// opened the window is not taken as a tap inside it.
		if (visible&&openedAt+100l<System.currentTimeMillis())
		{
			//Check if they've tapped to close it...
			if (AppUtils.isTouchInside(event, GameView.crossBounds)&&event.getAction()==MotionEvent.ACTION_UP)
			{
				// Closing here is what restores level input; setVisible(false) leaves
				// game.level.inputEnabled unchanged.
				visible=false;
				game.level.inputEnabled=true;
			}		

			for (AbilityButton ab:abilities)
			{
				ab.onTouch(event);
			}

			// buyPressed follows the finger on any action inside buyRect. The purchase itself runs
			// only on ACTION_UP, and nothing is bought when the full-version check returns false.
			if (selected!=null&&AppUtils.isTouchInside(event, buyRect))
			{
				buyPressed=true;
				//Full version abilities can only be bought with the full version...
				if (MotionEvent.ACTION_UP==event.getAction()
						&&(!selected.requiresFullVersion||FullVersionDialog.ensureFullVersion()))
				{
					// spendVictoryPoints() decides whether the purchase goes ahead. The ability is unlocked and
					// applied only when it returns true.
					if (game.level.panel.spendVictoryPoints(selected.cost))
					{
						//Buy it!
						SoundManager.playSound(SoundManager.SOUND_CASH_REGISTER);
						// Order on success: record the ability on the virus, release the button,
						// call the button's apply(), then refresh the title so it shows the
						// reduced point total.
						game.virus.setAbility(selected.id);
						buyPressed=false;
						selected.apply();
						updateText();
						
						game.inputHandler.show(
								game.context.getResources().getString(R.string.alertbox_purchased_upgrade)
								,100);
						
					}
					else
					{
						game.inputHandler.show(
								game.context.getResources().getString(R.string.alertbox_insufficient_points)
								,100);
						buyPressed=false;
					}
					
					
				}
			}
			else buyPressed=false;
		}
		
		// Runs even when the window is hidden or within the 100 ms guard, so a release always
		// returns the button to its normal bitmap.
		if (MotionEvent.ACTION_UP==event.getAction())
		{
			buyPressed=false;
		}
		
	}
	/**
	 * Showing disables level input, stamps openedAt and offers the tutorial tooltip when
	 * dismissTooltip returns true; both showing and hiding refresh the title.
	 */
	public void setVisible(boolean b) {
		if (b)
		{
			game.level.inputEnabled=false;	
			openedAt=System.currentTimeMillis();
			if (game.level.tutorial.dismissTooltip("abilitywindow_tooltip"))
				game.level.tutorial.showTooltipFlagged(game.context.getResources().
						getString(R.string.ABILITYWINDOW),null,false);
		}
		visible=b;
		updateText();
		
	}
	
	
	/**
	 * Delegates to every button's refresh() in list order.
	 */
	public void refresh()
	{
		for (AbilityButton ab:abilities)
		{
			ab.refresh();
		}
	}

	

}
