package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

import java.util.ArrayList;

/**
 * UI element showing scrolling text.
 * Carries an expandable section that contains the recent messages
 */
public class NewsFeed {
	
	public RectF bounds;
	private Paint boxPaint;
	private Paint textPaint;
	private String text;
	private String visibleText;
	private GameView game;
	/**
	 * Time of the last message start or finish; pending messages wait at least 1000 ms after it.
	 */
	private long lastTime = System.currentTimeMillis();
	private char[] chars;
	private int charIndex;
	private boolean visible;
	/**
	 * Messages that arrived while one was scrolling, shown oldest first.
	 */
	private ArrayList<String> pending;
	public ArrayList<String> messages;
	private float charWidth;
	private PointF textPos;
	public boolean hidden;
	private Rect textBounds;
	private float textWidth;
	private float textOffset;
	private Bitmap expandIcon;
	private EventLog expandedPanel;
	private boolean firstRun = true;
	/**
	 * True from show until the current message has fully scrolled out; blocks starting another
	 * message.
	 */
	private boolean waiting;
	private float scrollSpeed;
	private float scrollStep;
	
	public NewsFeed(GameView game) {
		this.game = game;
		bounds = new RectF(
				GameView.screenSize.x / 100f * 22,
				GameView.screenSize.y / 100f * 1,
				GameView.screenSize.x / 100f * 63,
				GameView.screenSize.y / 100f * 8);
		
		boxPaint = new Paint();
		boxPaint.setColor(Color.BLACK);
		boxPaint.setAlpha(150);
		boxPaint.setAntiAlias(true);
		hidden = false;
		visible = false;
		messages = new ArrayList<String>();
		pending = new ArrayList<String>();
		
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(
				bounds.height() -
				(bounds.height() /100 * 10));
		textPaint.setAntiAlias(true);
		
		textPos = new PointF(0,0);
		
		textOffset = bounds.height() / 100 * 5;
		
		textBounds = new Rect();

		expandIcon = AppUtils.loadBitmapSquare(
				"news_feed_expand",
				(bounds.height()*1.5f), 2);
		expandedPanel = new EventLog(game);
		
		waiting = false;
		
		scrollStep = GameView.screenSize.x / 60f;
	}
	
	/**
	 * Gets the current local Event Log to keep them syncronized
	 */
	public void syncMessages() {
		// Takes the save manager's list object itself, so later adds and removes through either
		// reference affect both.
		messages = game.saveManager.messages;
		
	}
	
	/**
	 * Moves the text through the feed and shows pending items.
	 * @param time Time passed to the feed
	 */
	public void advance(double time) {
		// Movement per frame scales with the passed time divided by GameView.timeScale.
		scrollSpeed = (float) (time / GameView.timeScale);

		// A queued message starts only when none is scrolling and a second has passed since the
		// last one started or finished.
		if(!(pending.size() == 0)) {	
			if(lastTime + 1000 < System.currentTimeMillis()
					&& !waiting) {
				show(pending.get(0));
				pending.remove(0);
				lastTime = System.currentTimeMillis();
			}
		}
		
		if(firstRun) {
		// If a message is already scrolling at this point, show puts this one in pending instead.
		show(game.context.getResources().getString(R.string.newsfeed_wipeout)+ " " + AppUtils.formatWhole(GameView.level.hudBar.day)+"!");
		firstRun = false;
		}

	
		if(visible) {
			// Appends one character per frame while the right end of the visible text is still
			// left of the box edge.
			if(textPos.x + textPaint.measureText(visibleText) < bounds.right
					&& !(charIndex == text.length())) {
				visibleText = visibleText + String.valueOf(chars[charIndex]);
				charIndex++;
			}
			// Once the text would slide past the left edge, its first character is dropped and the
			// text is placed one average character width in from the left edge.
			if (textPos.x < bounds.left + scrollStep * scrollSpeed && !(visibleText.length() == 0)) {
				visibleText = visibleText.substring(1);
				textPos.set(bounds.left + charWidth, textPos.y);
			}
			
			// Finished only when every character has been appended and then trimmed away again.
			if (charIndex == text.length() && visibleText.length() == 0) {
				visible = false;
				waiting = false;
				lastTime = System.currentTimeMillis();
			}
			
			// Searches down from 40% of the screen width for a step whose movement fits within one
			// average character width, with 1 as the smallest step. Example: width 1000, speed
			// 0.05, charWidth 10 stops at 200, moving 10 px.
			scrollStep = GameView.screenSize.x * 0.4f;
			do {
				scrollStep--;
			} while(
					!(scrollStep < 2) && ! (scrollStep * scrollSpeed <= charWidth));
			textPos.x = textPos.x - (scrollStep * scrollSpeed);
		}
	}
	
	/**
	 * Draws the element
	 * Does not do anything if textfeed is hidden
	 * @param canvas Canvas object to draw on
	 */
	public void draw(Canvas canvas) {
		if (!hidden) {
			canvas.drawRoundRect(
					bounds,
					GameView.pixelUnit,
					GameView.pixelUnit,
					boxPaint);
			if(visible) {
				canvas.drawText(visibleText, textPos.x, textPos.y, textPaint);
			}
			canvas.drawBitmap(expandIcon, bounds.right-expandIcon.getWidth(), bounds.top, null);
		}
	}
	
	/**
	 * Handles touch action when the feed is visible.
	 * @param touch Touch object
	 */
	public void handleTouch(MotionEvent touch) {
		if (!hidden) {
			if (touch.getAction() == MotionEvent.ACTION_UP) {
				
				// The vertical test is measured from the screen top, not from bounds.top.
				if (touch.getX() > bounds.right - expandIcon.getWidth() &&
						touch.getX() < bounds.right &&
						touch.getY() < expandIcon.getHeight()) {
					GameView.level.inputEnabled = false;
					expandedPanel.refresh();
					// Hidden also marks the expanded log as open: drawExpanded and
					// handleExpandedTouch act only while it is true.
					hidden = true;
				}
			}
		}
	}

	/**
	 * Adds a message to queue and ticker log.
	 * @param message Message text
	 */
	public void show(String message) {
		if (!waiting) {
			waiting = true;
			// Removes one old entry before adding, so a list that starts with 11 or fewer entries
			// never grows past 11.
			if (messages.size() > 10) {
				messages.remove(0);
			}
			messages.add(message);
			text = message;
			chars = text.toCharArray();
			// The message must have at least one character, since chars[0] is read.
			visibleText = String.valueOf(chars[0]);
			textPaint.getTextBounds(text, 0, text.length(), textBounds);
			textWidth = textPaint.measureText(text);
			textPos.x = bounds.right;
			textPos.y = bounds.top + textBounds.height() + textOffset;
			// Average glyph width, used both for trimming and for limiting the scroll step.
			charWidth = textWidth / text.length();
			charIndex = 1;
			visible = true;
		} else {
			pending.add(message);
		}
	}

	/**
	 * Used for disabling the element when another modal panel occupies the space
	 * @param hidden boolean to hide or show panel
	 */
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * Clears the stored messages
	 */
	public void clear() {
		waiting = false;
		visible = false;
		// When synced, this clears the save manager's list too, because both refer to the same
		// object.
		messages.clear();
		pending.clear();
		expandedPanel.clear();
	}

	/**
	 * Shows the expanded version of the log
	 * @param canvas Canvas object to draw on
	 */
	public void drawExpanded(Canvas canvas) {
		if (hidden) {
			expandedPanel.draw(canvas);
		}
	}
	
	/**
	 * Handles touch input if {@link #hidden} is true
	 * @param touch Touch object
	 */
	public void handleExpandedTouch(MotionEvent touch) {
		if (hidden) {
			expandedPanel.handleTouch(touch);
		}
	}
}
