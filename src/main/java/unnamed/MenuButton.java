/*
 * A rectangular menu button drawn as a translucent red glow ring around a rounded background image
 * with a text label on top. onTouch keeps a pressed flag up to date from touch events and returns
 * true only for a release inside the bounds, so the caller acts on that return value. While
 * normalPaint is null, which it is after construction, draw shows the background bitmap at rest
 * and a solid red rectangle while pressed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class MenuButton {

	private RectF bounds;
	private Bitmap background;
	private TextLabel label;
	private boolean pressed;
	private float cornerRadius;
	private RectF outlineRect = new RectF();
	private Paint glowPaint = new Paint();
	private Paint fillPaint;
	private Paint normalPaint;
	private Paint hoverPaint;

	public MenuButton(final GameView game, final String text,
			final RectF dimensions) {
		bounds = new RectF();
		bounds.set(dimensions);
		// Touch tests and drawing use the rounded-out bounds, while the background bitmap and the
		// label are sized from the original dimensions.
		bounds = AppUtils.roundOutRect(bounds);
		// The glow ring extends 7.5% of the button height past each edge: a 40 px tall button gets
		// a 3 px ring.
		float glowWidth = bounds.height() * 0.075f;
		outlineRect.set(bounds.left - glowWidth, bounds.top - glowWidth,
				bounds.right + glowWidth, bounds.bottom + glowWidth);
		glowPaint.setColor(Color.RED);
		glowPaint.setAlpha(100);
		background = AppUtils.loadBitmapScaled("button_bg",
				dimensions.width(), dimensions.height());
		label = new TextLabel(text, dimensions, 1.5f,
				GameView.font, Color.WHITE, 0);
		pressed = false;
		// The corner radius is 20% of the height; the bitmap's corners are rounded with twice this
		// value.
		cornerRadius = bounds.height() * 0.2f;
		background = AppUtils.roundCorners(background, cornerRadius * 2,
				2);
		fillPaint = new Paint();
		fillPaint.setColor(Color.rgb(230, 40, 40));
	}

	public RectF getBounds() {
		return bounds;
	}

	public void draw(final Canvas canvas) {
		canvas.drawRoundRect(outlineRect, cornerRadius, cornerRadius, glowPaint);
		
		if (normalPaint == null) {
			// Pressed shows a flat red fill instead of the image.
			if (pressed) {		
				canvas.drawRect(bounds, fillPaint);
			} else {		
				canvas.drawBitmap(background, null, bounds, null);
			}
		} else {
			if (pressed) {
				canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, hoverPaint);
			} else {
				canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, normalPaint);
			}
		}
		
		label.draw(canvas);
	}


	public boolean onTouch(final MotionEvent event) {
		if (AppUtils.isTouchInside(event, bounds)) {
			// A press or move inside sets pressed; any other action inside, including the release,
			// clears it.
			if (event.getAction() == MotionEvent.ACTION_DOWN
					|| event.getAction() == MotionEvent.ACTION_MOVE)
				pressed = true;
			else
				pressed = false;

			// A release inside is the only case that reports a tap. Dragging out before releasing
			// clears pressed below and returns false.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				return true;
			}
		}

		if (!AppUtils.isTouchInside(event, bounds))
			pressed = false;

		return false;
	}
}
