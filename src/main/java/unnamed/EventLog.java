/*
 * Full-screen log that shows up to ten of the newest news messages over a dimmed background with a
 * close cross. refresh copies messages newest first into the fixed labels. A release on the cross
 * calls news.setHidden(false) and re-enables level input.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;

public class EventLog 
{
	public ArrayList<TextLabel> entries;
	private int maxEntries = 10;
	private int entryCount = 0;
	Paint backgroundPaint = new Paint();
	GameView game;
	
	public EventLog(GameView game)
	{
		this.backgroundPaint.setColor(Color.BLACK);
		backgroundPaint.setAlpha(199);
		this.game = game;
		entries = new ArrayList<TextLabel>();		
		
		//prepare entry rect
		float spacing = GameView.screenSize.x*0.03f;
		float lineHeight = GameView.screenSize.y*0.1f;
		RectF entryRect = new RectF(0+spacing, GameView.screenSize.y, GameView.screenSize.x-spacing, lineHeight);
		
		for (int i = 0; i < maxEntries; i++)
		{
			// Rows are lineHeight apart, starting half a line down: on a 1000-high screen row 0
			// starts at 50 and row 9 at 950.
			entryRect.top = (i*lineHeight+lineHeight/2);
			entryRect.bottom = entryRect.top + lineHeight;
			entries.add(new TextLabel("...", entryRect, 1f, null, Color.WHITE, 0));
		}
	}
	
	public void refresh()
	{
		entryCount = 0;
		// Walks back from the last message. With no messages the start index is -1 and the loop
		// never runs, and rows past the message count keep their old text.
		for (int i = GameView.level.news.messages.size()-1; i!=-1; i--)
		{
			if(entryCount < maxEntries)
			{
				entries.get(entryCount).setText(GameView.level.news.messages.get(i));
				entries.get(entryCount).setTextColor(Color.WHITE);
				entryCount++;
			}
		}
	}
	
	public void draw(Canvas canvas)
	{
		canvas.drawPaint(backgroundPaint);
		canvas.drawBitmap(GameView.crossBitmap, null,GameView.crossBounds,null);
		
		for (int i = 0; i < entries.size(); i++)
		{
			entries.get(i).draw(canvas);
		}
	}
	
	public void handleTouch(MotionEvent event)
	{
		if(AppUtils.isTouchInside(event, GameView.crossBounds))
		{
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				GameView.level.news.setHidden(false);
				GameView.level.inputEnabled = true;
			}
		}
	}
	
	public void clear()
	{
		for (int i = 0; i < maxEntries; i++)
		{	
			entries.get(i).setText("...");
		}
	}
	
}
