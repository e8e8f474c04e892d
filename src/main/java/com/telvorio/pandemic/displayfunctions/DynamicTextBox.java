/*
 * Wraps a string into lines that fit a rectangle and shrinks the font until they do, then draws
 * the lines from the top down. The constructor and ChangeText run the same two steps in order.
 * CheckFontIsTooBig first lowers the size until the whole string's height and every single word's
 * width fit. FitTextToRect then breaks the words into lines and keeps shrinking until the stacked
 * lines fit the height.
 */
package com.telvorio.pandemic.displayfunctions;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;

public class DynamicTextBox {
	private Paint mPaint;
	/**
	 * A word exactly equal to this marker, with spaces around it, ends the current line and is not
	 * drawn itself.
	 */
	private static final String mNewLineString = "*NL*";
	public Rect mStringRect = new Rect();
	private RectF mRectToFit;
	private ArrayList<String> mLineList;
	private float LineSpacing;
	private float DrawLine = 0;
	private String currentText;
	public boolean Debug = false;
	private float mFontSizeAccuracy;
	private String[] mEachWord;
	private float mNewTextSize;
	private float mMinTextSize;
	private float mFinalHeightOfText = 1;
	private final int mMaxFitToRectReit = 40;
	private int mFixToTectNo = 0;
	private boolean mVerticalAlign = false;
	
	public DynamicTextBox(String Text,RectF TextRectangle,Paint TextPaint) {
		mRectToFit = TextRectangle;
		mPaint = new Paint();
		mPaint.set(TextPaint);
		
		float HalfWidthOfBox = mRectToFit.width()/2;
		float WidthOfBox = mRectToFit.width();
		// With centre or right alignment, drawText treats x as the middle or right end of the
		// text, so the rect is shifted right by half or a full width. The caller's RectF is stored
		// rather than copied, so it is moved too.
		if (TextPaint.getTextAlign() == Paint.Align.CENTER){
			mRectToFit.left = mRectToFit.left+HalfWidthOfBox;
			mRectToFit.right = mRectToFit.right+HalfWidthOfBox;
			
		}
		else if (TextPaint.getTextAlign() == Paint.Align.RIGHT){
			mRectToFit.left = mRectToFit.left+WidthOfBox;
			mRectToFit.right = mRectToFit.right+WidthOfBox;
			
		}
		
		mPaint.setAntiAlias (true);
		mPaint.setTextScaleX(1 );
		
		//New Minimum text size
		mMinTextSize = mRectToFit.height()*0.07f;
		
		//Text string to write
		currentText = Text;
		
		//Split the text string into individual words 
		mEachWord = currentText.split("[ ]");
		
		mLineList = new ArrayList <String>();
		
		//The accuracy of the font size change
		mFontSizeAccuracy = mRectToFit.height()*0.01f;
		
		//Check the intital size of the text eg. all the text on one line
		  CheckFontIsTooBig();
		
		//Split the string into different lines to fit in the box
		FitTextToRect();
	}
	
	/**
	 * Each failed test lowers the size by one step and recurses, so the size keeps falling until
	 * the whole string and every word fit at once.
	 */
	private void CheckFontIsTooBig(){
		//Check if the whole string is too big
		mPaint.getTextBounds(currentText, 0, currentText.length(), mStringRect);
		if (mStringRect.height () > mRectToFit.height()){
			mNewTextSize = mPaint.getTextSize()-mFontSizeAccuracy;
			mPaint.setTextSize(mNewTextSize);
			CheckFontIsTooBig();
		}
		
		//Check if an indiviual word is too big
		for (String EachWord : mEachWord){
			mPaint.getTextBounds(EachWord, 0, EachWord.length(), mStringRect);
			if (mRectToFit.width() < mPaint.measureText(EachWord)){
				mNewTextSize = mPaint.getTextSize()-mFontSizeAccuracy;
				mPaint.setTextSize(mNewTextSize);
				CheckFontIsTooBig();
			}
		}
	}

	private void FitTextToRect(){
		String CurrentLineString = "";
		mLineList.clear();
		// This pass counter caps the shrink-and-refit recursion at 40 passes; ChangeText resets it
		// to 0.
		mFixToTectNo++;
		
		for (String EachWord : mEachWord){
			String LastString = CurrentLineString;
			CurrentLineString+=EachWord+" ";
			mPaint.getTextBounds(CurrentLineString, 0, CurrentLineString.length(), mStringRect);
			if (EachWord.equals(mNewLineString)){
				mLineList.add(LastString);
				CurrentLineString = "";
			}
			else{
				// When adding a word overflows the width, the line without that word is stored and
				// the word starts a new line.
				if (mPaint.measureText(CurrentLineString) > mRectToFit.width()){
					mLineList.add(LastString);
					CurrentLineString = EachWord+" ";
				}
				// This is an identity check against the array's last element, so the pending line
				// is flushed when the loop reaches the final word.
				if (EachWord == this.mEachWord[this.mEachWord.length-1] ){
					mLineList.add(CurrentLineString);
				}
			}
		}
		
		//Starting points for drawing the text
		LineSpacing = mPaint.getFontSpacing()/2;
		
		// Each line adds its bounds height plus half the font spacing. For example, 3 lines of
		// height 20 with spacing 12 total 96; in a 90px rect the size drops one step and the lines
		// are rebuilt.
		float TotalCombinedHeight=0;
		for (String EachLine: mLineList){
			mPaint.getTextBounds(EachLine, 0, EachLine.length(), mStringRect);
			if (EachLine == mLineList.get(mLineList.size()-1)){
				TotalCombinedHeight += mStringRect.height()+LineSpacing;
			}else{
				TotalCombinedHeight += mStringRect.height()+LineSpacing;
			}
		}
		// Once the size is under the minimum, or the pass cap is hit, the current lines are kept
		// even though they overflow, and mFinalHeightOfText keeps its earlier value.
		if (TotalCombinedHeight > mRectToFit.height()){
			if (mPaint.getTextSize()<mMinTextSize){
				Log.w("Reached minimum text size:",currentText);
			}
			else{
				mNewTextSize = mPaint.getTextSize()-mFontSizeAccuracy;
				mPaint.setTextSize(mNewTextSize);
				if (mFixToTectNo < mMaxFitToRectReit){
					FitTextToRect();
				}
			}
		}
		else{
			this.mFinalHeightOfText = TotalCombinedHeight;
		}
	}
	
	public void Render(Canvas canvas){
		for (String EachLine: mLineList){
			// Every line steps down by the height from the last getTextBounds call, not its own
			// height. Each line's baseline is the top plus the heights and spacings accumulated so
			// far, and vertical alignment adds half the unused height.
			DrawLine += mStringRect.height();
			if (mVerticalAlign){
				canvas.drawText(EachLine, mRectToFit.left,(mRectToFit.height()-mFinalHeightOfText)/2+mRectToFit.top+DrawLine, mPaint);
			}
			else{
				canvas.drawText(EachLine, mRectToFit.left,mRectToFit.top+DrawLine, mPaint);
			}
			DrawLine += LineSpacing;
		}
		// The offset is reset so that the next frame starts again at the top.
		DrawLine = 0;
		if (Debug){
			canvas.drawRect(mRectToFit, mPaint);
		}
	}
	
	public void ChangeText(String Text){
		currentText = Text;
		mEachWord = currentText.split("[ ]");
		mFixToTectNo = 0;
		CheckFontIsTooBig();
		FitTextToRect();
	}
	
	public void ChangeColor(int Color){
		mPaint.setColor(Color);
	}
	
	public void updatePosition(float X, float Y){
		mRectToFit.set(X, Y, X + mRectToFit.width(), Y + mRectToFit.height());
	}
	
	public void setTransparency(int PaintLevel){
		mPaint.setAlpha(PaintLevel);
	}
	
	public RectF getRect(){
		return mRectToFit;
	}
	
	public void setVerticalAlign(boolean trueOrfalse){
		mVerticalAlign = trueOrfalse;
	}
}
