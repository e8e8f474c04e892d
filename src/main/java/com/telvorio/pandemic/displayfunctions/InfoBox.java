/*
 * Draws a tappable card: a rounded, dim rectangle with a grey border, a square picture on the left
 * and text on the right with a cost line appended. CheckPressed hit-tests a touch, records the
 * time and lightens the fill. Render calls PressedDelay each frame, which restores the dim fill
 * 200 ms later. setCost rebuilds the text from the stored original plus the new cost, so cost
 * lines do not pile up.
 */
package com.telvorio.pandemic.displayfunctions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import unnamed.GameView;
import com.telvorio.pandemic.functions.Functions;
import com.telvorio.pandemic.functions.PointF;
import unnamed.PointD;

public class InfoBox {
	private Paint mPaintRect;
	private RectF mBox;
	float mBoxCornerRadius;
	private PointF mBoxPosition, mBoxDimentions = new PointF();
	public DynamicTextBox mTextBox;
	private RectF mPictureBox;
	private Bitmap mBitmap;
	private Paint mPaintRectBorder = new Paint();
	public double mCost = 0;
	
	//Pressed states
	private long mTimePressed;
	
	GameView mMainEngine;
	
	public boolean mIncreasePerUse = false; 
	public int mAbilityBoxType;
	public String mName, mOriginalText; 
	
	public InfoBox(GameView mainEngine,PointD position,PointF ScreenDimentions,float WidthPercent,float HeightPercent,String Text, String Filename,String Name, Functions function, double Cost, int AbilityType){
		mMainEngine = mainEngine;
		mAbilityBoxType = AbilityType;
		
		//Set up the paint to draw the rectangles
		mPaintRect = new Paint();
		mPaintRect.setAlpha(30);
		mCost = Cost;
		mName = Name;
		mOriginalText = Text;
		
		//The rectangle box
		float BoxWidth = (ScreenDimentions.x / 100) * WidthPercent; 
		float BoxHeight = (ScreenDimentions.y / 100) * HeightPercent;
		
		mBox = new RectF(
				(float) position.x,
				(float) position.y ,
				(float) (position.x + BoxWidth), 
				(float) (position.y + BoxHeight));
		
		mBoxCornerRadius = mBox.height()*0.10f;
		
		mPaintRectBorder.setStyle(Paint.Style.STROKE);
		mPaintRectBorder.setStrokeWidth(mBox.width()*0.005f);
		mPaintRectBorder.setColor(Color.rgb(80, 80, 80));
		
		//Coordinate to Draw the Info Box
		mBoxPosition = new PointF(
				mBox.left,
				mBox.top);
		
		//The Dimentions of the Info Box
		mBoxDimentions= new PointF(BoxWidth,BoxHeight);
		
		//The rectangle to place the bit map
		final float BMDimention = BoxHeight;
		// The picture is a square with a side equal to the box height, so it fills the left end;
		// the text area starts after it plus a padding of 3% of the box width.
		mPictureBox = new RectF(
				mBox.left,
				mBox.top,
				mBox.left+BMDimention, 
				mBox.top+BMDimention);
		//The bitmap to display in the box
		mBitmap = Functions.getBitmapSquare(Filename, BMDimention, Functions.SQUARE_WIDTH);
		//The rectangle for the Text
		final float TextBoxPadding = mBox.width()* 0.03f;
		RectF textRect = new RectF(
				mBox.left+mPictureBox.width()+TextBoxPadding,
				mBox.top+TextBoxPadding, 
				mBox.right-TextBoxPadding, 
				mBox.bottom-TextBoxPadding);
		
		// The starting text size is 20% of the box height, and DynamicTextBox may shrink it to
		// fit.
		float TextSize = mBoxDimentions.y*0.20f;
		Paint textPaint = new Paint();
		textPaint.setTextSize(TextSize);
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		
		//Creates the text box
		Text += " "+mMainEngine.context.getResources().getString(R.string.infoBox_cost)+
				" "+Functions.formatNoDecimal(Cost)+" VP";
		
		mTextBox = new DynamicTextBox(Text, textRect, textPaint);
	}
	
	public void Render(Canvas canvas){
		canvas.drawRoundRect(mBox, mBoxCornerRadius, mBoxCornerRadius, mPaintRect);
		canvas.drawRoundRect(mBox, mBoxCornerRadius, mBoxCornerRadius, mPaintRectBorder);
		canvas.drawBitmap(mBitmap, null, mPictureBox, null);
		if (mTimePressed != 0){
			PressedDelay();
		}
		mTextBox.Render(canvas);
	}
	
	public PointF GetDimentions(){
		return mBoxDimentions;
	}
	
	public PointF GetPositon(){
		return mBoxPosition;
	}
	
	public boolean CheckPressed(MotionEvent event){
		boolean isInside = false;
		
		// The comparisons are strict, so a touch exactly on an edge counts as outside. The action
		// type is not checked, so any event inside restarts the highlight.
		if (event.getX()  > mBoxPosition.x && 
			event.getX() < mBoxPosition.x + mBox.width() &&
			event.getY() > mBoxPosition.y && 
			event.getY() < mBoxPosition.y + mBox.height()){
			
			mTimePressed = System.currentTimeMillis();
			mPaintRect.setColor(Color.WHITE);
			mPaintRect.setAlpha(100);
			
			isInside = true;
		}
		
		return isInside;
	}
	
	//How long the rectangle remains greyed out
	private void PressedDelay(){
		// After 200 ms the fill goes back to the dim black it started with, and the 0 timestamp
		// stops further checks.
		if (mTimePressed +200 < System.currentTimeMillis()){
			mPaintRect.setColor(Color.BLACK);
			mPaintRect.setAlpha(30);
			mTimePressed = 0;
		}
	}
	
	public void setCost(double newCost){
		mCost = newCost;
		
		String Text = mOriginalText;
		Text += " "+mMainEngine.context.getResources().getString(R.string.infoBox_cost)+
				" "+Functions.formatNoDecimal(mCost)+" VP";
		
		//sets the new text
		mTextBox.ChangeText(Text);
	}
	
}
