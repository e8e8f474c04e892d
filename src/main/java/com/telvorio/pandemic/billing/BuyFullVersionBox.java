/*
 * Shows a popup that offers the full version: a poster, a text panel and Cancel/Buy buttons laid
 * out inside a rounded box that covers the middle 80% of the screen. A single static flag is set
 * by display and cleared by close. That flag gates both drawing and touch handling, and those two
 * methods also pause and unpause GameView. Buy hands off to BillingManager with this box as the
 * result target. onResult or restoreFullVersion then store the full-version flag in preferences
 * and in memory, and close the box.
 */
package com.telvorio.pandemic.billing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.displayfunctions.DynamicTextBox;
import com.telvorio.pandemic.functions.Functions;

import unnamed.BillingManager;
import unnamed.GameView;
import unnamed.MenuButton;
import unnamed.PopupBase;
import unnamed.PrefsManager;

public class BuyFullVersionBox extends PopupBase {

	//Following effects whether the buy box displays or not
	public static boolean mDisplayBuyFullVersionBox = false;

	public RectF mBox;
	Paint mBoxPaint;
	
	float mRadius;
	
	//Bitmaps
	static Bitmap mUniversePandemicBuyPoster;
	
	//Game Details
	static DynamicTextBox mGameDetails;
	
	/**
	 * Static, like the poster and the text box, so constructing another box replaces the objects
	 * that every instance draws and tests.
	 */
	static MenuButton mBuyButton;
	static MenuButton mCancelButton;
	
	//============================================================================================
	// Constructor
	//============================================================================================
	public BuyFullVersionBox(GameView engineObj) {		//Constructor

		// Keeps a 10% margin on every side; on a 1000x600 screen the box is (100,60)-(900,540),
		// 800 wide and 480 high, which gives a corner radius of 40.
		mBox = new RectF(GameView.screenSize.x * 0.1f, GameView.screenSize.y * 0.1f,
				        GameView.screenSize.x * 0.9f, GameView.screenSize.y * 0.9f);
		
		mBoxPaint = new Paint();
		mBoxPaint.setColor(Color.BLACK);
		mBoxPaint.setAlpha(220);
		
		mRadius = mBox.width() * 0.05f;
		
		//Setting the Bitmap
		double BitmapWidth = mBox.width() * 0.4;
		double BitmapHeight = mBox.height() * 0.9;
		
		// The poster is requested at 40% of box width and 90% of box height (320x432 for an
		// 800x480 box); the text panel starts after the poster's actual width plus a gap of 5% of
		// box width.
		mUniversePandemicBuyPoster = Functions.getBitmapSizedPixel("universepandemic_poster", BitmapWidth, BitmapHeight);
		
		//Setting the game details;
		RectF TextBoxRect = new RectF(mBox.left + mUniversePandemicBuyPoster.getWidth() + mBox.width() * 0.05f, mBox.top + mBox.height() * 0.05f, 
				                      mBox.right - mBox.width() * 0.05f, mBox.bottom - mBox.height() * 0.25f);
		
		Paint TextPaint = new Paint();
		TextPaint.setColor(Color.WHITE);
		TextPaint.setTextSize(GameView.screenSize.y * 0.06f);
		
		mGameDetails = new DynamicTextBox(engineObj.context.getResources().getString(R.string.game_details), TextBoxRect, TextPaint);
		
		//Initializing the buttons
		double WidthOfButton  = mGameDetails.getRect().width() / 2.3f;
		// Buttons fill the band below the text panel: each is the panel width divided by 2.3 wide
		// and 35% of the leftover height tall, placed half a button height below the panel; a
		// 400x336 panel in a 480-high box gives about 174x50 buttons starting 25 below it.
		double HeightOfButton = (mBox.height() - mGameDetails.getRect().height()) * 0.35f;
		
		// Cancel lines up with the text panel's left edge and Buy with its right edge, both on the
		// same row.
		mCancelButton = new MenuButton(engineObj, engineObj.context.getResources().getString(R.string.CANCEL), 
				new RectF(mBox.left + mUniversePandemicBuyPoster.getWidth() + mBox.width() * 0.05f, (float)(mGameDetails.getRect().bottom + HeightOfButton / 2.0), 
				          (float)(mBox.left + mUniversePandemicBuyPoster.getWidth() + mBox.width() * 0.05f + WidthOfButton), (float)(mGameDetails.getRect().bottom + HeightOfButton + HeightOfButton / 2.0)));
		
		mBuyButton = new MenuButton(engineObj, engineObj.context.getResources().getString(R.string.BUY), 
				new RectF((float)(mBox.right - mBox.width() * 0.05f - WidthOfButton), (float)(mGameDetails.getRect().bottom + HeightOfButton / 2.0), 
				           mBox.right - mBox.width() * 0.05f, (float)(mGameDetails.getRect().bottom + HeightOfButton + HeightOfButton / 2.0)));
		
	}

	//============================================================================================
	// Rendering the buy box on the screen
	//============================================================================================
	public void Render(Canvas canvas){

		if(mDisplayBuyFullVersionBox){

			canvas.drawRoundRect(mBox, mRadius, mRadius, mBoxPaint);
			canvas.drawBitmap(mUniversePandemicBuyPoster, mBox.left, mBox.top + mBox.height() * 0.05f, null);
			
			mGameDetails.Render(canvas);
			mBuyButton.draw(canvas);
			mCancelButton.draw(canvas);
			
		}
	}
	
	//============================================================================================
	// Call back on touch
	//============================================================================================
	public void onTouch(MotionEvent event) {

		if(mDisplayBuyFullVersionBox){
			// Buy is tested first, so when its onTouch reports a hit the Cancel button never sees
			// the event.
			if(mBuyButton.onTouch(event)){
				
				//Go to purchasing
				BillingManager.purchase(2, this);
				
			}else if(mCancelButton.onTouch(event)){
				
				close();
				
			}
		}
	}
	
	@Override
	public void onResult(int PurchasedItem){
		
		// Persists the flag for later launches and also sets the in-memory copy that
		// checkIsFullVersion reads.
		PrefsManager.saveBoolean("full_version", true);
		PrefsManager.fullVersion = true;
		
		close();
		
	}

	//============================================================================================
	// Restoring the full version purchase
	//============================================================================================
	public static void restoreFullVersion() {

		PrefsManager.saveBoolean("full_version", true);
		PrefsManager.fullVersion = true;
		
		close();
		
	}
	//============================================================================================
	//Check if it is the full version
	//============================================================================================
	public static boolean checkIsFullVersion(){
		
		// Both branches return true; the only effect of a missing full version is that the box
		// gets shown.
		if(!PrefsManager.fullVersion){

			//Show the box
			BuyFullVersionBox.display();
			return true;
			
		}else{
			return true;
		}
		
	}
	
	//============================================================================================
	//Display
	//============================================================================================
	public static void display(){
		
		//Restoring the items
		BillingManager.refreshPurchases(false);
		
		//Displaying the window
		mDisplayBuyFullVersionBox = true;
		// Pauses the game while the box is open; close always sets this back to false, even when
		// the game was already paused before display.
		GameView.paused = true;
		
	}
	
	//============================================================================================
	//Close
	//============================================================================================
	public static void close(){
		mDisplayBuyFullVersionBox = false;
		GameView.paused = false;
	}

}
