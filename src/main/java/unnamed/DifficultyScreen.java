/*
 * Shows three equal rounded panels, one per difficulty, each holding a title label, a stripe image
 * and a description block, plus the shared close cross. All geometry is derived once in the
 * constructor from the screen size. Pressing down on a panel stores its difficulty in the static
 * GameScreen2.difficulty and highlights it. Releasing inside any panel moves to the option screen,
 * and every release restores the resting colours. Screen changes go through the static
 * GameView.overlay, so only the GameView is passed in.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

public class DifficultyScreen {

	/**
	 * Resting fill is translucent black and the highlight is translucent white; the three
	 * per-panel paints are overwritten with one or the other on each touch, so they carry the
	 * current pressed state between events.
	 */
	private Paint basePaint = new Paint();
	private Paint highlightPaint = new Paint();
	private Paint easyPaint = new Paint();
	private Paint mediumPaint = new Paint();
	private Paint hardPaint = new Paint();
	private float cornerRadius;
	private RectF easyRect;
	private RectF mediumRect;
	private RectF hardRect;
	private TextLabel easyLabel;
	private TextLabel mediumLabel;
	private TextLabel hardLabel;
	private RectF easyStripeArea;
	private RectF mediumStripeArea;
	private RectF hardStripeArea;
	private Bitmap easyStripe;
	private Bitmap mediumStripe;
	private Bitmap hardStripe;
	private TextBlock easyText;
	private TextBlock mediumText;
	private TextBlock hardText;
	/**
	 * Set per event so that a release on the cross cannot also trigger the start transition later
	 * in the same onTouch call.
	 */
	private boolean backPressed;

	public DifficultyScreen(final GameView game) {
		highlightPaint.setColor(Color.WHITE);
		highlightPaint.setAlpha(170);
		basePaint.setColor(Color.BLACK);
		basePaint.setAlpha(170);
		easyPaint.set(basePaint);
		mediumPaint.set(basePaint);
		hardPaint.set(basePaint);
		// Corner radius is 3% of screen height.
		cornerRadius = GameView.screenSize.y * 0.03f;
		float width = GameView.screenSize.x * 0.25f;
		// The gap between panels is a quarter of the panel width. On a 1000 px wide screen, panels
		// are 250 wide with 62.5 gaps, at 62.5–312.5, 375–625 and 687.5–937.5, leaving the same
		// 62.5 margin on the right.
		float offsetX = width / 4.0f;
		float height = GameView.screenSize.y * 0.75f;
		// Panels are 75% of screen height with a 12.5% top margin, which centres them vertically.
		float offsetY = GameView.screenSize.y * 0.125f;
		float labelPadding = width * 0.1f;
		easyRect = new RectF(offsetX, offsetY, offsetX + width, offsetY + height);
		// labelOffset (4% of panel width) is the vertical spacing used between label, stripe,
		// description and the panel's bottom edge.
		float labelOffset = easyRect.width() * 0.04f;
		mediumRect = new RectF(easyRect.right + offsetX,
				easyRect.top, easyRect.right + offsetX + width, easyRect.bottom);
		hardRect = new RectF(mediumRect.right + offsetX,
				mediumRect.top, mediumRect.right + offsetX + width,
				mediumRect.bottom);
		// Each title label is 10% of the panel height, inset horizontally by labelPadding (10% of
		// the width).
		float labelHeight = hardRect.height() * 0.1f;
		RectF easyLabelArea = new RectF(easyRect.left + labelPadding, easyRect.top + labelOffset,
				easyRect.right - labelPadding, easyRect.top + labelHeight + labelOffset);
		easyLabel = new TextLabel(game.context.getResources().getString(
				R.string.Easy), easyLabelArea, 0.0f, GameView.font, Color.WHITE, 0);
		RectF mediumLabelArea = new RectF(mediumRect.left + labelPadding, mediumRect.top + labelOffset,
				mediumRect.right - labelPadding, mediumRect.top + labelHeight + labelOffset);
		mediumLabel = new TextLabel(game.context.getResources().getString(
				R.string.Medium), mediumLabelArea, 0.0f, GameView.font, Color.WHITE, 0);
		RectF hardLabelArea = new RectF(hardRect.left + labelPadding, hardRect.top + labelOffset,
				hardRect.right - labelPadding, hardRect.top + labelHeight + labelOffset);
		hardLabel = new TextLabel(game.context.getResources().getString(
				R.string.Hard), hardLabelArea, 0.0f, GameView.font, Color.WHITE, 0);
		// The stripe runs from just below the label down to labelOffset above the panel's vertical
		// midpoint. The description below then starts exactly at the midpoint and fills the lower
		// half.
		easyStripeArea = new RectF(easyLabelArea.left, easyLabelArea.bottom + labelOffset,
				easyLabelArea.right, easyRect.bottom - labelOffset - easyRect.height() / 2.0f);
		easyStripe = AppUtils.loadBitmapScaled("stripe_easy", easyStripeArea.width(),
				easyStripeArea.height());
		mediumStripeArea = new RectF(mediumLabelArea.left, mediumLabelArea.bottom + labelOffset,
				mediumLabelArea.right, mediumRect.bottom - labelOffset - mediumRect.height() / 2.0f);
		mediumStripe = AppUtils.loadBitmapScaled("stripe_medium", mediumStripeArea.width(),
				mediumStripeArea.height());
		hardStripeArea = new RectF(hardLabelArea.left, hardLabelArea.bottom + labelOffset,
				hardLabelArea.right, hardRect.bottom - labelOffset - hardRect.height() / 2.0f);
		hardStripe = AppUtils.loadBitmapScaled("stripe_hard", hardStripeArea.width(),
				hardStripeArea.height());
		Paint textPaint = new Paint();
		// The text size is 4% of panel height with centred alignment; this one paint is shared by
		// all three description blocks.
		textPaint.setTextSize(easyRect.height() * 0.04f);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		RectF easyTextBounds = new RectF(easyStripeArea.left, easyStripeArea.bottom + labelOffset,
				easyStripeArea.right, easyRect.bottom - labelOffset);
		easyText = new TextBlock(game.context.getResources().getString(R.string.EasyText),
				easyTextBounds, textPaint);
		RectF mediumTextBounds = new RectF(mediumStripeArea.left, mediumStripeArea.bottom + labelOffset,
				mediumStripeArea.right, mediumRect.bottom - labelOffset);
		mediumText = new TextBlock(game.context.getResources().getString(R.string.MediumText),
				mediumTextBounds, textPaint);
		RectF hardTextBounds = new RectF(hardStripeArea.left, hardStripeArea.bottom + labelOffset,
				hardStripeArea.right, hardRect.bottom - labelOffset);
		hardText = new TextBlock(game.context.getResources().getString(R.string.HardText),
				hardTextBounds, textPaint);
	}

	public void draw(final Canvas canvas) {
		canvas.drawRoundRect(easyRect, cornerRadius, cornerRadius, easyPaint);
		canvas.drawRoundRect(mediumRect, cornerRadius, cornerRadius, mediumPaint);
		canvas.drawRoundRect(hardRect, cornerRadius, cornerRadius, hardPaint);
		easyLabel.draw(canvas);
		mediumLabel.draw(canvas);
		hardLabel.draw(canvas);
		canvas.drawBitmap(easyStripe, null, easyStripeArea, null);
		canvas.drawBitmap(mediumStripe, null, mediumStripeArea, null);
		canvas.drawBitmap(hardStripe, null, hardStripeArea, null);
		easyText.draw(canvas);
		mediumText.draw(canvas);
		hardText.draw(canvas);
		canvas.drawBitmap(GameView.crossBitmap, null, GameView.crossBounds, null);
	}

	public void onTouch(final MotionEvent event) {
		// Cleared on every event so that a value from an earlier touch cannot suppress a later
		// start.
		backPressed = false;

		// Determine which button was pressed (using ACTION_UP)
		if (MotionEvent.ACTION_UP == event.getAction()) {
			// Back button is handled first
			if (AppUtils.isTouchInside(event, GameView.crossBounds)) {
				// go back to the world selection screen
				backPressed = true;
				// The cross leads back to world selection, not to the start screen.
				GameView.overlay.setScreen(ScreenManager.STATE_WORLD_SELECTION_SCREEN);
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (AppUtils.isTouchInside(event, easyRect)) {
				// "Easy" button pressed
				GameScreen2.difficulty = 0;
				// The difficulty is recorded only on the press, so the value used is from the
				// panel where the touch began, even if the release lands in another panel. The
				// highlight stays until the next release.
				easyPaint.set(highlightPaint);
			}

			if (AppUtils.isTouchInside(event, mediumRect)) {
				// "Medium" button is pressed
				GameScreen2.difficulty = 1;
				mediumPaint.set(highlightPaint);
			}

			if (AppUtils.isTouchInside(event, hardRect)) {
				// "Hard" button pressed
				GameScreen2.difficulty = 2;
				hardPaint.set(highlightPaint);
			}
		}

		// Any release inside one of the three panels starts the game setup. The backPressed check
		// skips this if the same release already went back through the cross.
		if (MotionEvent.ACTION_UP == event.getAction()) {
			// A start button has been pressed
			if (AppUtils.isTouchInside(event, easyRect) || AppUtils.isTouchInside(event,
					mediumRect) || AppUtils.isTouchInside(event, hardRect)) {
				// "Start" button pressed
				if (!backPressed) {
					// change screen to the virus selection screen
					GameView.overlay.setScreen(ScreenManager.STATE_OPTION_SCREEN);
				}
			}
		}

		// Every release, including one outside all panels, returns all three panels to the resting
		// colour.
		if (MotionEvent.ACTION_UP == event.getAction()) {
			easyPaint.set(basePaint);
			mediumPaint.set(basePaint);
			hardPaint.set(basePaint);
		}
	}
}
