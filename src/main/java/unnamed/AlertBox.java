/*
 * Draws a rounded, titled panel that works as a press-and-release button. It has a black outer
 * rect, an inner rect inset by 5% of the outer height, and a centred title label; the inner fill
 * turns red while pressed. Callers pass every touch event to isTapped and draw it each frame. The
 * three paints are static, so all instances share the same colours.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class AlertBox {
	private static Paint shadowPaint = new Paint();
	private static Paint panelPaint = new Paint();
	private static Paint alertPaint = new Paint();
	public RectF innerRect = new RectF();
	public RectF outerRect = new RectF();

	private float cornerRadius;
	private Paint currentPaint;
	private TextLabel titleText;
	
	public AlertBox(RectF boundaryRect, String titleString) 
	{
		innerRect.set(boundaryRect);
		outerRect.set(boundaryRect);
		outerRect = AppUtils.roundOutRect(outerRect);
		
		// Uses the boundary height before the inset, so a 100-high box gets a radius of 13 on the
		// outer rect and 6.5 on the inner one.
		cornerRadius = innerRect.height()*0.13f;
		
		innerRect.set(outerRect.left+outerRect.height()*0.05f,
				outerRect.top+outerRect.height()*0.05f,
				outerRect.right-outerRect.height()*0.05f, 
				outerRect.bottom - outerRect.height()*0.05f);
		
		// The title fills the inner rect minus its bottom 17%.
		titleText = new TextLabel(titleString, new RectF(innerRect.left,innerRect.top,innerRect.right,innerRect.bottom-innerRect.height()*0.17f), GameView.font, Color.rgb(220, 20, 60));
		titleText.setTextAlign(Paint.Align.CENTER);
		currentPaint = panelPaint;
	}
	
	public void draw(Canvas canvas)
	{
		canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, shadowPaint);
		canvas.drawRoundRect(innerRect, cornerRadius/2, cornerRadius/2, currentPaint);
		titleText.draw(canvas);
	}

	public void setText(String s)
	{
		titleText.setText(s);
	}
	
	public boolean isTapped(MotionEvent event)
	{
		// A press inside only highlights and returns false; the tap counts on the release inside,
		// and a release outside clears the highlight without firing.
		if(event.getAction() == MotionEvent.ACTION_DOWN)
			if(AppUtils.isTouchInside(event, outerRect) == true)
			{
				currentPaint = alertPaint;
				return false;
			}
		
		if(MotionEvent.ACTION_UP == event.getAction())
			if(AppUtils.isTouchInside(event, outerRect) == true)
			{
				currentPaint = panelPaint;
				return true;
			}
		
		if(MotionEvent.ACTION_UP == event.getAction())
			if(AppUtils.isTouchInside(event, outerRect) == false)
				currentPaint = panelPaint;

		return false;
	}
	
	static
	{
		shadowPaint.setColor(Color.rgb(0, 0, 0));
		panelPaint.setColor(Color.rgb(34, 34, 34));
		alertPaint.setColor(Color.rgb(200, 60, 60));
	}
}
