/*
 * Draws one line of text centred in a box, squeezing it horizontally when it is too wide, with an
 * optional background and a yellow outline while selected. The constructor builds the paints,
 * calls setText to work out the scale and centre x, switches to centre alignment and computes the
 * baseline. Render draws the background as a rounded rectangle plus a square lower half, so only
 * the top corners look rounded, then the outline if selected, then the text.
 */
package com.telvorio.pandemic.displayfunctions;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import unnamed.GameView;
import com.telvorio.pandemic.functions.Functions;

public class SingleLineTextBox {
    public Paint mTextPaint;
    public RectF mTextBox = new RectF();
    public RectF mHalfRect;
    private RectF mStrokeRect = new RectF();
    private float mPadding;
    public boolean isSelected = false;
    private float mLeftPadding;
    private float mCorner;
    private float mScale = 1;
    public String mText;
    public float mTextTop;
	private Paint mBGPaint;
	private Paint mStrokeRectPaint;

    public SingleLineTextBox(String Text,RectF TextBoxRect, float PaddingPercentage,Typeface FontType,int TextColor,int BGColor) {
        mText =Text;
        mTextBox.set(TextBoxRect);
        // The box is replaced with whatever Functions.roundInRectF returns, and all later geometry
        // uses that result.
        mTextBox = Functions.roundInRectF(mTextBox);

        // The outline and lower-half rects are copied here once; updatePosition, setY and setRect
        // move only mTextBox.
        mStrokeRect.set(mTextBox);

       mHalfRect = new RectF(
                mTextBox.left,
                mTextBox.top + mTextBox.height() / 2,
                mTextBox.right,
                mTextBox.bottom);

        // Padding is a percentage of the width. For a 200x60 box at 5%, that is 10px and gives a
        // text size of 40.
        mPadding = mTextBox.width()/100 * PaddingPercentage;
        mTextPaint = new TextPaint();

        if (FontType != null){
            mTextPaint.setTypeface(FontType);
        }

        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(TextColor);
        mTextPaint.setTextSize(mTextBox.height()-mPadding*2);

        // A colour value of 0 means no background paint, and Render then skips the fill.
        if (BGColor != 0){
	        mBGPaint = new Paint();
	        mBGPaint.setColor(BGColor);
        }
        else{
        	mBGPaint = null;
        }
        
        mStrokeRectPaint = new Paint(); 
        mStrokeRectPaint.setStrokeWidth(mTextBox.width()*0.02f);
        mStrokeRectPaint.setColor(Color.YELLOW);
        mStrokeRectPaint.setStyle(Paint.Style.STROKE);
        
        setText(mText);

        mCorner = GameView.screenSize.x * 0.02f;

        this.mTextPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The baseline sits half a padding below the top plus the ascent, which is negative in
        // FontMetrics. For a top of 100, padding of 10 and ascent of -30, the baseline is 135.
        mTextTop = mTextBox.top + mPadding / 2
                + Math.round(-fm.ascent);
    }

    public SingleLineTextBox(String Text,RectF Box,Typeface FontType,int Color){
        this(Text,Box,0,FontType,Color,0);
    }

    public void Render(Canvas canvas){
    	if (mBGPaint != null){
	    	canvas.drawRoundRect(mTextBox, mCorner, mCorner, this.mBGPaint);
	    	canvas.drawRect(mHalfRect, mBGPaint);
    	}
    	
    	if (isSelected){
    		canvas.drawRoundRect(mStrokeRect, mCorner, mCorner, this.mStrokeRectPaint);
    	}
    	
        canvas.drawText(mText,this.mTextBox.left + this.mLeftPadding,mTextTop,this.mTextPaint);
    }

    public void setAlign(Paint.Align TextAlign){
        this.mTextPaint.setTextAlign(TextAlign);
    }

    public void setIsSelected(boolean State){
    	isSelected = State;
    }
    
    public void setColor(int newColor){
        this.mTextPaint.setColor(newColor);
    }

    public void setText(String newText){
        mText = newText;
        this.mTextPaint.setTextScaleX(1);
        // The scale is never set above 1. A 250px text in a 200px box gets 0.8, and empty text
        // gives an infinite ratio, which is left unapplied.
        mScale = this.mTextBox.width()/this.mTextPaint.measureText(this.mText);
        if(mScale < 1){
            this.mTextPaint.setTextScaleX(mScale);
        }

        // The x offset is half the width because the paint is centre-aligned, so drawText places
        // the middle of the text at the box's centre.
        mLeftPadding = this.mTextBox.width()/2;
    }

    public RectF getRect(){
        return this.mTextBox;
    }

    public void updatePosition(float X,float Y){
        mTextBox.set(X, Y, X+mTextBox.width(), Y+mTextBox.height());
    }

    /**
     * This overrides the baseline set in the constructor; updatePosition does not recompute it.
     */
    public void updateTop(float Y){
        mTextTop = Y;
    }

    public void setAlpha(int AlphaValue){
        mTextPaint.setAlpha(AlphaValue);
    }

    /**
     * The given Paint replaces this object's paint by reference, unlike setColor and setAlpha,
     * which change the existing one.
     */
    public void setPaint(Paint paint){
        mTextPaint = paint;
    }

    public void setRect(RectF rect){
        mTextBox.set(rect);
    }

    public void setY(float Y){
        float height= mTextBox.height();
        mTextBox.top = Y;
        mTextBox.bottom = mTextBox.top + height;
    }
}
