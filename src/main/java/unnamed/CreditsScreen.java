/*
 * Lays out and draws a credits page. A scaled picture is centred vertically near the left edge, a
 * names text block sits to its right starting below the close cross, and a second text block runs
 * under the picture. Releasing a tap on the shared cross returns to the start screen. All
 * positions are computed once in the constructor from GameView.screenSize, GameView.crossBounds
 * and the loaded bitmap's real size, so those must be ready before construction.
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

public class CreditsScreen {

	private ScreenManager manager;
	private Bitmap logo;
	private PointF logoPosition;
	private TextBlock namesText;
	private TextBlock bottomText;

	public CreditsScreen(final ScreenManager manager) {
		this.manager = manager;
		// The requested size is 30% of screen width by 70% of height, but the loaded bitmap's own
		// width and height drive every position below.
		logo = AppUtils.loadBitmapScaled("profile_picture",
				GameView.screenSize.x * 0.3f, GameView.screenSize.y * 0.7f);
		logoPosition = new PointF(GameView.screenSize.x * 0.05f,
				(GameView.screenSize.y - logo.getHeight()) / 2.0f);
		// The names block starts 5% of screen width to the right of the picture and begins at the
		// cross's bottom edge, so its text stays clear of the close button.
		RectF namesBounds = new RectF(
				logoPosition.x + logo.getWidth() + GameView.screenSize.x / 100.0f * 5,
				GameView.crossBounds.bottom, GameView.screenSize.x, GameView.screenSize.y);
		Paint namesPaint = new Paint();
		namesPaint.setTextSize(GameView.screenSize.y / 100.0f * 5);
		namesPaint.setColor(Color.WHITE);
		String namesString = this.manager.game.context.getResources().getString(
				R.string.credits_names);
		namesText = new TextBlock(namesString, namesBounds, namesPaint);

		// The block starts 1% of the picture height below the picture with equal side margins: on
		// a 1000 px wide screen the picture sits at x = 50, so the block spans 50 to 950. It
		// reuses namesPaint for the same text size and colour.
		RectF bottomBounds = new RectF(logoPosition.x,
				logoPosition.y + logo.getHeight() + logo.getHeight() / 100.0f * 1,
				GameView.screenSize.x - logoPosition.x, GameView.screenSize.y);
		String bottomString = this.manager.game.context.getResources().getString(
				R.string.credits_bottom);
		bottomText = new TextBlock(bottomString, bottomBounds, namesPaint);
	}

	public void draw(final Canvas canvas) {
		canvas.drawBitmap(logo, logoPosition.x, logoPosition.y, null);
		canvas.drawBitmap(GameView.crossBitmap, null, GameView.crossBounds, null);
		namesText.draw(canvas);
		bottomText.draw(canvas);
	}

	public void onTouch(final MotionEvent event) {
		// Only a release inside the cross changes the screen; presses and moves are ignored.
		if ((event.getAction() == MotionEvent.ACTION_UP)) {
			if (AppUtils.isTouchInside(event, GameView.crossBounds)) {
				manager.setScreen(ScreenManager.STATE_START_SCREEN);
			}
		}
	}
}
