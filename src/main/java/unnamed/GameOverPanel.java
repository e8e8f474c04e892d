/*
 * End-of-game results panel. showResults saves, disables level input, fills the score, money, peak
 * infected and dead labels, and lights zero to three stars by score. draw paints the panel only
 * while visible, and handleTouch routes the two buttons. The constructor fixes the layout from
 * screen percentages, with labels stacking down from the top and buttons up from the bottom.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

public class GameOverPanel 
{
	private GameView game;
	private RectF panelRect;
	private float cornerRadius;
	private Paint panelPaint;
	private TextLabel titleText, scoreText,moneyText,infectedText,deadText;
	private MenuButton mainMenuButton, restartButton;
	private PointF star1Pos, star2Pos, star3Pos;
	private Bitmap starIcon;
	private Paint star1Paint, star2Paint, star3Paint;
	private boolean visible = false;
	/**
	 * LightingColorFilter multiplies red, green and blue by the first colour, which are all zero
	 * here, so a star drawn with this filter comes out nearly black.
	 */
	private ColorFilter darkFilter = new LightingColorFilter(0xFF000000, 0x00000001);

	private Paint backgroundPaint = new Paint();

	public GameOverPanel(GameView game)
	{
		this.game = game;
		
		// The panel spans 33% to 75% of screen width and 9% to 95% of screen height.
		panelRect = new RectF(GameView.screenSize.x/100*33, GameView.screenSize.y/100*9, GameView.screenSize.x/100*75, GameView.screenSize.y/100*95);
		cornerRadius = GameView.screenSize.y/100*5;
		
		panelPaint = new Paint();
		panelPaint.setColor(Color.BLACK);
		panelPaint.setAlpha(200);
		
		float spacingX = panelRect.width()/100*5;
		float spacingY = GameView.screenSize.y/100*8;
		
		// Gaps use spacingX, 5% of the panel width. The title row is spacingY (8% of screen
		// height) tall and each later row is half that.
		RectF labelRect = new RectF(panelRect.left+spacingX, panelRect.top+spacingX, panelRect.right-spacingX, panelRect.top+spacingX+spacingY);
		
		titleText = new TextLabel(this.game.context.getResources().getString(R.string.Game_Over), labelRect, 0f, GameView.font, Color.WHITE, 0);
		
		// labelRect is reused: each row starts spacingX below the previous bottom, and the last
		// row's bottom anchors the star row.
		labelRect.top = labelRect.bottom + spacingX;
		labelRect.bottom = labelRect.top + spacingY/2;
		
		scoreText = new TextLabel(this.game.context.getResources().getString(R.string.numbers), labelRect, 0f, GameView.font, Color.WHITE, 0);
		
		labelRect.top = labelRect.bottom + spacingX;
		labelRect.bottom = labelRect.top + spacingY/2;
		
		moneyText = new TextLabel(this.game.context.getResources().getString(R.string.Money_earned), labelRect, 0f, GameView.font, Color.WHITE, 0);
		
		labelRect.top = labelRect.bottom + spacingX;
		labelRect.bottom = labelRect.top + spacingY/2;
		
		infectedText = new TextLabel(this.game.context.getResources().getString(R.string.Maximum_infected), labelRect, 0f, GameView.font, Color.WHITE, 0);

		labelRect.top = labelRect.bottom + spacingX;
		labelRect.bottom = labelRect.top + spacingY/2;
		
		deadText = new TextLabel(this.game.context.getResources().getString(R.string.Dead), labelRect, 0f, GameView.font, Color.WHITE, 0);
		
		float spacingY2 = GameView.screenSize.y/100*6;
		
		// Main menu sits spacingX above the panel bottom; restart is built above it with a gap of
		// half spacingX.
		RectF buttonRect = new RectF(panelRect.left + spacingX,panelRect.bottom - spacingX -spacingY2, panelRect.right - spacingX, panelRect.bottom - spacingX);
		mainMenuButton = new MenuButton(game, this.game.context.getResources().getString(R.string.Main_menu), buttonRect);
		
		buttonRect.bottom = buttonRect.top - (spacingX/2);
		buttonRect.top = buttonRect.bottom - spacingY2;
		
		restartButton = new MenuButton(game, this.game.context.getResources().getString(R.string.Restart), buttonRect);
	
		star1Pos = new PointF(panelRect.left+spacingX,labelRect.bottom + spacingX);
		starIcon = AppUtils.loadBitmapSquare("star",panelRect.width()/4, 1);
		// The stars sit left, centred and right on one row below the last label.
		star2Pos = new PointF(panelRect.left + (panelRect.width()/2 - starIcon.getWidth()/2f) , labelRect.bottom + spacingX);
		star3Pos = new PointF(panelRect.right-spacingX-starIcon.getWidth(), labelRect.bottom + spacingX);
		
		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.BLACK);
		backgroundPaint.setAlpha(100);
		
		star1Paint = new Paint();
		star2Paint = new Paint();
		star3Paint = new Paint();
	}
	
	public void showResults()
	{
		SaveGame.createSave();
		
		GameView.level.inputEnabled = false;
		
		visible = true;
		
		// Index 0 is the score and index 1 the money earned; the stars below depend on index 0.
		double[] results = GameView.level.computeIncome(true);
		
		scoreText.setText(game.context.getResources().getString(R.string.Score) + ": " + AppUtils.formatWhole(results[0]));
		moneyText.setText(game.context.getResources().getString(R.string.Money_earned) + ": " + AppUtils.formatWhole(results[1]));
		infectedText.setText(game.context.getResources().getString(R.string.Maximum_infected) + " " + AppUtils.formatCompact(GameView.level.rates.peakInfection) + " (" + AppUtils.formatWhole(GameView.level.rates.peakInfection/GameView.level.statsPanel.total*100) + "%)");
		// Dead percent is the distance of the rounded-up alive percent from 100, so alive 72.3
		// gives ceil 73 and 27%.
		deadText.setText(game.context.getResources().getString(R.string.Dead) + " " + AppUtils.formatCompact(GameView.level.statsPanel.getDead()) + " ("+AppUtils.formatWhole((Math.abs(Math.ceil(GameView.level.statsPanel.getAlivePercent()) - 100)))+"%)");
		
		// Fresh paints drop any filters a previous game left, so each call starts with all stars
		// lit.
		star1Paint = new Paint();
		star2Paint = new Paint();
		star3Paint = new Paint();
		
		// Each threshold darkens stars from the right: a score of 500 lights none, 5000 one, 25000
		// two, and 40000 or more all three.
		if(results[0] < 1000)
		{
			star1Paint.setColorFilter(darkFilter);
			star2Paint.setColorFilter(darkFilter);
			star3Paint.setColorFilter(darkFilter);
		}
		else if(results[0] < 20000)
		{
			star2Paint.setColorFilter(darkFilter);
			star3Paint.setColorFilter(darkFilter);
		}
		else if(results[0] < 40000)
		{
			star3Paint.setColorFilter(darkFilter);
		}
		
	}
	
	public void draw(Canvas canvas)
	{
		if(visible)
		{
			canvas.drawPaint(backgroundPaint);
			canvas.drawRoundRect(panelRect, cornerRadius, cornerRadius, panelPaint);
			mainMenuButton.draw(canvas);
			restartButton.draw(canvas);
			
			titleText.draw(canvas);
			scoreText.draw(canvas);
			moneyText.draw(canvas);
			infectedText.draw(canvas);
			deadText.draw(canvas);
			
			canvas.drawBitmap(starIcon, star1Pos.x, star1Pos.y, star1Paint);
			canvas.drawBitmap(starIcon, star2Pos.x, star2Pos.y, star2Paint);
			canvas.drawBitmap(starIcon, star3Pos.x, star3Pos.y, star3Paint);
		}
	}
	
	public void handleTouch(MotionEvent event)
	{
		if(visible)
		{
			// Both buttons receive every event, and either one hides the panel after its action.
			if(mainMenuButton.onTouch(event))
			{
				game.restartLevel();
				visible = false;
			}
			if(restartButton.onTouch(event))
			{
				GameView.level.resetState();
				visible = false;
			}
	
		}
	
	}
}
