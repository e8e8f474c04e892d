package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Two rectangles, one semi-transparent, one solid-colored.
 * The solid one fills itself depending on the value provided
 */
class StatBar {
	
	/**
	 * Static, so it is computed from GameView.screenSize when the class first loads; the screen
	 * size must be set before any StatBar is used.
	 */
	private static float margin = GameView.screenSize.y * 0.01f;
	public RectF bounds = new RectF();
	private Paint fillPaint;
	private RectF fullBar = new RectF();
	private RectF fillBar = new RectF();
	/**
	 * One paint shared by every bar.
	 */
	private static Paint borderPaint = new Paint();
	private TextLabel labelView;
	private String label;
	
	static  {
		borderPaint.setColor(Color.rgb(40, 40, 40));
	}
	
	public StatBar(RectF bounds, String label, int color) {
		this.bounds.set(bounds);
		this.label = label;
		this.labelView = new TextLabel(label, this.bounds, GameView.font, Color.WHITE );
		fullBar.set(this.bounds);
		fillBar.set(this.bounds);
		// The fill starts with zero width until setValue is called.
		fillBar.right = fillBar.left;
		fillPaint = new Paint();
		fillPaint.setColor(color);
	}
	
	/**
	 * Sets the value of the bar, from 0 to 1
	 * @param value Numeric value
	 */
	public void setValue(double value) {
		if (value > 1) {
			// Values above 1 fill the whole bar; the label below still uses the unclamped value
			// times 100.
			fillBar.right = fullBar.right * 1;
		} else {
			fillBar.right = fullBar.left + fullBar.width() * (float)value;
		}
		labelView.setText(label + " : "  + AppUtils.formatWhole(value * 100));
	}
	
	public void draw(Canvas canvas) {
		canvas.drawRoundRect(fullBar, margin, margin, borderPaint);
		canvas.drawRoundRect(fillBar, margin, margin, fillPaint);
		labelView.draw(canvas);
	}
}
