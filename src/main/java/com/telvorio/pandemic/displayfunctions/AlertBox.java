/*
 * Shows a modal message: a dimming layer over the whole canvas, a translucent black box in the
 * middle of the screen, an icon at its left and word-wrapped text beside it. setAlertWithDelay
 * loads the text into the DynamicTextBox and turns the alert on, and Render draws it only while it
 * is active. onTouch closes it when a finger lifts, but only once the given delay has passed, so
 * an early tap leaves it open.
 */
package com.telvorio.pandemic.displayfunctions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import unnamed.GameView;
import com.telvorio.pandemic.functions.Functions;

public class AlertBox {
	/**
	 * The box spans 20% to 80% of screen width and 40% to 60% of screen height. This initializer
	 * reads GameView.screenSize, so that must be set before any AlertBox is built.
	 */
	RectF mAlertBox = new RectF(
			GameView.screenSize.x * 0.2f,
			GameView.screenSize.y * 0.40f, 
			GameView.screenSize.x * 0.8f,
			GameView.screenSize.y * 0.60f);
	
	Bitmap mAlertBoxBitmap;
	RectF mTextBox;
	Paint mAlertBoxPaint = new Paint();
	Paint mTextBoxPaint;
	public boolean isActive;
	
	long mPause;
	DynamicTextBox mDynamticText;
	Paint mBGPaint;
	
	
	public AlertBox(GameView engine){
		//create alert box
		mAlertBoxPaint.setColor(Color.BLACK);
		mAlertBoxPaint.setAlpha(200);
		mPause=0;
		
		// The icon is scaled to a fifth of the box width and the full box height, and Render draws
		// it at the box's top-left corner.
		mAlertBoxBitmap=Functions.getBitmapSizedPixel("alert", mAlertBox.width() * 0.2f, mAlertBox.height());
		
		// Padding is 5% of the box width; for a 600px-wide box that is 30px, applied right of the
		// icon and on the other three sides.
		final float padding = mAlertBox.width()* 0.05f;
		mTextBox = new RectF(
				mAlertBox.left+mAlertBoxBitmap.getWidth()+padding,
				mAlertBox.top+padding, 
				mAlertBox.right-padding, 
				mAlertBox.bottom-padding); 
		
		mTextBoxPaint = new Paint();
		mTextBoxPaint.setAntiAlias(true);
		mTextBoxPaint.setColor(Color.WHITE);
		// This is only a starting size; DynamicTextBox lowers it step by step until the text fits
		// mTextBox.
		mTextBoxPaint.setTextSize(mAlertBox.height()*0.6f-padding);
		
		mDynamticText = new DynamicTextBox("No Alert Text", mTextBox, mTextBoxPaint);
		
		mBGPaint = new Paint();
		mBGPaint.setColor(Color.BLACK);
		mBGPaint.setAlpha(150);
	}
	
	
	public void Render(Canvas canvas){
		if (isActive){
			canvas.drawPaint(mBGPaint);
			canvas.drawRect(mAlertBox, mAlertBoxPaint);
			canvas.drawBitmap(mAlertBoxBitmap, mAlertBox.left, mAlertBox.top,null);
			mDynamticText.Render(canvas);
		}
	}
	
	public void setAlertWithDelay(String Text,long PauseTimeInMiliSeconds){
		// An absolute deadline is stored rather than the duration, so onTouch only has to compare
		// it with the current clock.
		mPause = System.currentTimeMillis()+PauseTimeInMiliSeconds;
		mDynamticText.ChangeText(Text);
		isActive = true;
	}
	
	public void onTouch(MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_UP){
			// A lift before the deadline is ignored and the alert stays up; a pause of 0 lets the
			// next lift close it.
			if (mPause < System.currentTimeMillis()){ 
				isActive = false;
			}
		}
	}
	
	public boolean getState(){
		return isActive;
	}
}
