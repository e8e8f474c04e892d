/*
 * Draws a speed bar with a day label on it and turns taps on the bar's left part into one of two
 * game speeds, written straight into the shared GameView.timeScale. speedIndex picks which of the
 * two bar images is drawn, so handleTouch and reset always set it together with timeScale.
 * updateDay rewrites the label and, once past day 50, can queue a tooltip a single time.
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

/**
 * Shows current day and allows for adjusting the
 * speed at which days fly by.
 */
public class SpeedControl {
	
	public RectF bounds;
	private Bitmap icons[];
	private int speedIndex = 0;
	private GameView game;
	Paint paint;
	PointF labelPos;
	/**
	 * Stays on screen until the first updateDay call replaces it with the localized text.
	 */
	private String dayLabel = "DAY:1";
	public double day = 1;
	public SpeedControl(GameView game) {
		this.game = game;
		bounds = new RectF(
				GameView.screenSize.x * .72f,
				GameView.screenSize.y * .91f,
				GameView.screenSize.x * .99f,
				GameView.screenSize.y * .99f);
		
		icons = new Bitmap[2];
		icons[0] = AppUtils.loadBitmapScaled("speed_bar_1", bounds.width(), bounds.height());
		icons[1] = AppUtils.loadBitmapScaled("speed_bar_2", bounds.width(), bounds.height());
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(GameView.font);
		paint.setTextSize(bounds.height() * .78f);
		paint.setColor(Color.WHITE);
		labelPos = new PointF(
				bounds.left + bounds.width() * .4f,
				bounds.top + paint.getTextSize() + bounds.height() * .1f);
		
	}
	
	public void reset() {
		updateDay(1);
		GameView.timeScale = 0.2;
		this.speedIndex = 0;
	}
	
	/**
	 * Sets the label to a given argument
	 * @param day The day to display
	 */
	public void updateDay(double day) {
		dayLabel = game.context.getResources().getString(R.string.DAY) + ": " + AppUtils.formatWhole(day);
		this.day = day;
		if(this.day > 50){
			// dismissTooltip is true only while the key is still pending and then marks it as
			// done, so this tooltip is queued at most once, however many later days pass 50.
			if(GameView.level.tutorial.dismissTooltip("viruspointsmoneyday_tooltip")){
				GameView.level.tutorial.showTooltip(
						game.context.getResources().getString(R.string.VIRUSPOINTSMONEYDAY), 
						new PointF(
								labelPos.x + bounds.width() * 0.1f,
								labelPos.y- bounds.height() / 2));
				}
		}
	}
	
	public void draw(Canvas canvas) {
		canvas.drawBitmap(icons[speedIndex], null, bounds, paint);
		canvas.drawText(dayLabel, labelPos.x, labelPos.y, paint);
	}
	
	/**
	 * Only the position is checked, not the action, so any event inside a zone counts. Example: a
	 * 200 px wide bar gives 0 to 36 px for speed 0.2 and 36 to 70 px for speed 1. Taps on the rest
	 * of the bar, or exactly on a boundary, change nothing.
	 */
	public void handleTouch(MotionEvent touch) {
		if (touch.getY() > bounds.top &&
				touch.getY() < bounds.bottom) {
			if (touch.getX() > bounds.left &&
					touch.getX() < bounds.left + (bounds.width() /100 * 18)) {
				speedIndex = 0;
				GameView.timeScale = 0.2;
			}
			if (touch.getX() > bounds.left + (bounds.width() /100 * 18) &&
					touch.getX() < bounds.left + (bounds.width() /100 * 35)) {
				speedIndex = 1;
				GameView.timeScale = 1;
			}
		}
	}
}
