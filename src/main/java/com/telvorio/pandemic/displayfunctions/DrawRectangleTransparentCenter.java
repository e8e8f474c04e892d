/*
 * Draws filled bands along chosen edges of a rectangle and leaves the middle undrawn. The int
 * array picks the bands in the order left, top, right, bottom, with 1 meaning on. The constructor
 * builds only the selected bands, and Render checks the same array again to decide which ones to
 * draw.
 */
package com.telvorio.pandemic.displayfunctions;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class DrawRectangleTransparentCenter{
	Paint mPaint = new Paint();
	int[] mSidesOnOrOff;
	RectF mLeftSide, mTopSide, mRightSide, mBottomSide;

	public DrawRectangleTransparentCenter(RectF BoxRect, Paint paint, float PercentageOfLine,
			int[] SideOnOROff) {
		// The paint is copied into this object's own Paint, so later changes to the caller's Paint
		// do not show here.
		mPaint.set(paint);
		mSidesOnOrOff = SideOnOROff;
		
		if (SideOnOROff[0]==1){
			// Side bands are 5% of the box width, while the top and bottom bands each cover 35% of
			// the height; for a 100x100 box the top band spans y 0 to 35 and the bottom band spans
			// y 65 to 100.
			mLeftSide = new RectF(BoxRect.left, BoxRect.top, BoxRect.left+BoxRect.width()*0.05f, BoxRect.bottom);
		}
		if (SideOnOROff[1]==1){
			mTopSide = new RectF( BoxRect.left, BoxRect.top, BoxRect.right, BoxRect.bottom-BoxRect.height()*0.65f);
		}
		if (SideOnOROff[2]==1){
			mRightSide = new RectF( BoxRect.right-BoxRect.width()*0.05f, BoxRect.top, BoxRect.right, BoxRect.bottom);
		}
		if (SideOnOROff[3]==1){
			mBottomSide = new RectF(BoxRect.left, BoxRect.top+BoxRect.height()*0.65f, BoxRect.right, BoxRect.bottom);
		}
	}
	
	public void Render(Canvas canvas){
		if (mSidesOnOrOff[0] == 1){
			canvas.drawRect(mLeftSide, mPaint);
		}
		if (mSidesOnOrOff[1] == 1){
			canvas.drawRect(mTopSide, mPaint);
		}
		if (mSidesOnOrOff[2] == 1){
			canvas.drawRect(mRightSide, mPaint);
		}
		if (mSidesOnOrOff[3] == 1){
			canvas.drawRect(mBottomSide, mPaint);
		}
	}
	
	public void setPaint(Paint paint){
		mPaint.set(paint);
	}
	
	public void setAlpha(int Alpha){
		mPaint.setAlpha(Alpha);
	}
}
