/*
 * Keeps the player's virus point total and draws it in a translucent rounded box near the top left
 * of the screen, with a "VP " label on the left and the number right-aligned. The constructor
 * sizes the text from the box and starts the total at 150. Each change made through
 * addVirusPoints, subtractVirusPoints or setVirusPoints formats the total without decimals and
 * recomputes where the number is drawn, so Render only draws the cached string at the cached
 * point.
 */
package com.telvorio.pandemic.engine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.telvorio.pandemic.functions.Functions;

import unnamed.GameView;

public class VirusPointsManager {

	/**
	 * Kept as a double; only the displayed string drops the decimals.
	 */
	private double mCurrentVirusPoints = 0; // Initial val
	private String mCurrentVirusPointsString = "";
	private Point mVirusPointsPosition = new Point(0, 0);
	/**
	 * getTextBounds fills this with the size of the current number string, and its width drives
	 * the right alignment.
	 */
	public Rect mVirusPointsBounds = new Rect();
	private Paint mPaint = new Paint();
	/**
	 * Applied only by addVirusPoints; subtractVirusPoints and setVirusPoints ignore it.
	 */
	public double mVirusPointsMultipler = 1; 
	private Paint mBoxBackground; 

	private Point mVPTextPoint;

	/**
	 * The box runs from 1% to 20% of screen width and from 1% to 8% of screen height, e.g. (19.2,
	 * 10.8) to (384, 86.4) on 1920x1080. GameView.screenSize must be set before
	 * construction.
	 */
	private RectF mVirusPointsDisplayBounds = new RectF((GameView.screenSize.x / 100f) * 1,
			(GameView.screenSize.y / 100f) * 1, (GameView.screenSize.x / 100f) * 20,
			(GameView.screenSize.y / 100f) * 8);
/*
 * constructor
 */
	public VirusPointsManager(GameView GivenMainEngine) {
		mPaint.setAntiAlias(true);
		mPaint.setTypeface(GameView.font);
		mPaint.setColor(Color.WHITE);
		// Text size is 90% of the box height, e.g. 75.6 high on a 1080 screen gives 68.04.
		mPaint.setTextSize(mVirusPointsDisplayBounds.height() - mVirusPointsDisplayBounds.height() / 100 * 10);

		// Label baseline sits 5% of the box width in from the left and one text size plus 2% of
		// the height below the top; on 1920x1080 that is (37, 80).
		mVPTextPoint = new Point((int) (mVirusPointsDisplayBounds.left + (mVirusPointsDisplayBounds.width() / 100 * 5)),
				(int) (mVirusPointsDisplayBounds.top + (mVirusPointsDisplayBounds.height() / 100 * 2) + mPaint
						.getTextSize()));

		mBoxBackground = new Paint();
		mBoxBackground.setColor(Color.BLACK);
		mBoxBackground.setAlpha(150);
		mBoxBackground.setAntiAlias(true);
		
		// Sets the starting total and also computes the first draw position, so Render has a
		// string and a point from the start.
		setVirusPoints(150);
	}

	/*
	 * RENDER
	 */
	// =============================================================================
	public void Render(Canvas Canvas) {
		// Corners are rounded by GameView.pixelUnit; the fill is black at alpha 150.
		Canvas.drawRoundRect(mVirusPointsDisplayBounds, GameView.pixelUnit, GameView.pixelUnit, mBoxBackground);
		
		Canvas.drawText("VP ", mVPTextPoint.x, mVPTextPoint.y, mPaint);

		// Drawn on the same baseline as the label.
		Canvas.drawText(mCurrentVirusPointsString, mVirusPointsPosition.x, mVirusPointsPosition.y, mPaint);
		
		
	}

	// =============================================================================
	/*
	 * ADD VIRUS POINTS
	 */
	// =============================================================================
	public void addVirusPoints(double AmountToAdd) {
		// The cap is checked before adding, so one call can overshoot it, e.g. 9990 plus 50 gives
		// 10040, and every later add is then skipped.
		if ((mCurrentVirusPoints) < 10000) {
			mCurrentVirusPoints += (AmountToAdd * mVirusPointsMultipler);
			mCurrentVirusPointsString = Functions.formatNoDecimal(mCurrentVirusPoints);
			// Calculate the width and height of the text
			mPaint.getTextBounds(mCurrentVirusPointsString, 0, mCurrentVirusPointsString.length(), mVirusPointsBounds);
			// Right-aligns the number: x is the box's right edge minus the text width and 5% of
			// the box width, e.g. 384 − (100 + 18.24) = 265.76, cast to 265.
			mVirusPointsPosition.set((int) (mVirusPointsDisplayBounds.right - ((mVirusPointsBounds.width() + (mVirusPointsDisplayBounds
					.width() / 100 * 5)))),// x
					mVPTextPoint.y);
		}
	}

	// =============================================================================
	/*
	 * SUBTRACT VIRUS POINTS
	 */
	// =============================================================================
	public boolean subtractVirusPoints(double AmountToSubtract) {
		// Refuses any subtraction that would go below zero and leaves the total unchanged;
		// subtracting exactly the current total is allowed and leaves 0.
		if (!(mCurrentVirusPoints - AmountToSubtract < 0)) {
			mCurrentVirusPoints -= AmountToSubtract;
			mCurrentVirusPointsString = Functions.formatNoDecimal(mCurrentVirusPoints);
			// Calculate the width and height of the text
			mPaint.getTextBounds(mCurrentVirusPointsString, 0, mCurrentVirusPointsString.length(), mVirusPointsBounds);
			mVirusPointsPosition.set((int) (mVirusPointsDisplayBounds.right - ((mVirusPointsBounds.width() + (mVirusPointsDisplayBounds
					.width() / 100 * 5)))),// x
					mVPTextPoint.y);

			if (mCurrentVirusPoints < 0) {
				mCurrentVirusPoints = 0;
			}
			// True tells the caller the points were taken, false that the total was too low.
			return true;
		} else {
			return false;
		}

	}

	// =============================================================================
	/*
	 * SET VIRUS POINTS
	 */
	// =============================================================================
	public void setVirusPoints(double Amount) {
		// Replaces the total directly, with no cap and no multiplier.
		mCurrentVirusPoints = Amount;
		mCurrentVirusPointsString = Functions.formatNoDecimal(mCurrentVirusPoints);
		// Calculate the width and height of the text
		mPaint.getTextBounds(mCurrentVirusPointsString, 0, mCurrentVirusPointsString.length(), mVirusPointsBounds);
		mVirusPointsPosition.set((int) (mVirusPointsDisplayBounds.right - ((mVirusPointsBounds.width() + (mVirusPointsDisplayBounds
				.width() / 100 * 5)))),// x
				mVPTextPoint.y);
	}

	public double getVirusPoints() {
		return mCurrentVirusPoints;
	}
	
	public double getVirusPointMultiplyer() {
		return mVirusPointsMultipler;
	}
}
