package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows help tooltips for tutorial level, shows simple tips otherwise
 */
public class TutorialManager {
	
	private RectF panelBounds;
	private float margin;
	private Paint panelPaint;
	private Paint textPaint;
	private RectF textBounds;
	private TextBlock graceText;
	private Bitmap circle;
	private ArrayList<TooltipEntry> queue;
	private GameView game;
	/**
	 * Static, so the flags are shared by every manager and survive new instances. True means the
	 * tooltip has not been shown yet.
	 */
	public static Map<String,Boolean> pendingTooltips = new HashMap<String,Boolean>();
	/**
	 * Taps within 550 ms of the last enqueue are ignored by handleTouch.
	 */
	private long lastEnqueueTime;

	public TutorialManager(GameView game) {

		this.game = game;
		
		circle = AppUtils.loadBitmapSquare(
				"tooltip_circle",
				GameView.screenSize.x * 0.13f, 
				2);
		
		queue = new ArrayList<TooltipEntry>();
		
		panelBounds = new RectF(
				GameView.screenSize.x * .15f,
				GameView.screenSize.y * .20f,
				GameView.screenSize.x - GameView.screenSize.x * .15f,
				GameView.screenSize.y - GameView.screenSize.y * .20f);
		
		// Stroke width and corner radius of the panel; the constructor's later local margin
		// shadows it and only sets the text inset.
		margin = GameView.screenSize.x * 0.05f;
		
		panelPaint = new Paint();
		panelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		// FILL_AND_STROKE draws half this stroke width outside panelBounds.
		panelPaint.setStrokeWidth(margin);
		panelPaint.setColor(Color.rgb(0, 0, 190));
		// The later colour call wins, so the panel is black at alpha 200.
		panelPaint.setColor(Color.BLACK);
		panelPaint.setAlpha(200);
		
		float margin = panelBounds.width() * 0.05f;
		float margin2 = panelBounds.height() * 0.07f;
		
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(panelBounds.height() * 0.07f);
		
		textBounds = new RectF(
				panelBounds.left + margin, 
				panelBounds.top + margin2, 
				panelBounds.right - margin, 
				panelBounds.bottom - margin2);
		
		graceText = new TextBlock(
				game.context.getResources().getString(R.string.GRACETOOLTIP),
				textBounds, textPaint);
	}
	
	// Puts a tooltip on the queue
	private void enqueue(String text, PointF anchor, boolean modal) {		
		if(anchor != null) {
			queue.add(new TooltipEntry(this, text, anchor, modal));
		} else {
			// With no anchor, the circle is centred at (-w-1, -h-1), so the drawn bitmap spans
			// -1.5w-1 to -0.5w-1 and stays fully off screen.
			queue.add(new TooltipEntry(this, text, 
					new PointF(
						- circle.getWidth()-1, 
						- circle.getHeight()-1), modal));
		}
		lastEnqueueTime = System.currentTimeMillis();
	}
	
	
	/**
	 * Adds pre-senteces with usage hints to the queue.
	 */
	public void queueTutorial() {
		// Needs GameView.level's tab panel, sidebar, menu button, status bar and scoreboard built,
		// and at least one country, because anchors are read from them here.
		queue.add(new TooltipEntry(this, 
				game.context.getResources().getString(R.string.tutorial_1), 
				new PointF(
						- circle.getWidth(), 
						- circle.getHeight())));
		queue.add(new TooltipEntry(this,
				game.context.getResources().getString(R.string.tutorial_2), 
				new PointF(
						GameView.level.traitsAbilitiesPanel.traitsTab.outerRect.centerX(),
						GameView.level.traitsAbilitiesPanel.traitsTab.outerRect.centerY())));
		queue.add(new TooltipEntry(this,
				game.context.getResources().getString(R.string.tutorail_abilities), 
				new PointF(
						GameView.level.traitsAbilitiesPanel.abilitiesTab.outerRect.centerX(),
						GameView.level.traitsAbilitiesPanel.abilitiesTab.outerRect.centerY())));
		queue.add(new TooltipEntry(this,
				game.context.getResources().getString(R.string.tutorial_3),
				new PointF(
						GameView.level.worldStatsPanel.bounds.centerX(),
						GameView.level.worldStatsPanel.bounds.centerY())));
		queue.add(new TooltipEntry(this,
				game.context.getResources().getString(R.string.tutorial_4), 
				new PointF(
						GameView.level.pauseMenu.menuButton.outerRect.centerX(),
						GameView.level.pauseMenu.menuButton.outerRect.centerY())));
		queue.add(new TooltipEntry(this,
				game.context.getResources().getString(R.string.tutorial_5),
				new PointF(
						GameView.level.countries.get(0).bounds.centerX(),
						GameView.level.countries.get(0).bounds.centerY())));
		queue.add(new TooltipEntry(this,
				game.context.getResources().getString(R.string.tutorial_6),
				new PointF(
						GameView.level.statsPanel.reaperArea.centerX(), 
						GameView.level.statsPanel.reaperArea.centerY())));
		queue.add(new TooltipEntry(this,
				game.context.getResources().getString(R.string.tutorial_7),
				new PointF(
						GameView.level.scoreDisplay.boxRect.centerX(),
						GameView.level.scoreDisplay.boxRect.centerY())));
		queue.add(new TooltipEntry(this,
				game.context.getResources().getString(R.string.tutorial_8), 
				new PointF(
						GameView.screenSize.x/2f,
						GameView.screenSize.y)));
		queue.add(new TooltipEntry(this,
				game.context.getResources().getString(R.string.tutorial_9), 
				new PointF(
						- circle.getWidth(), 
						- circle.getHeight())));		
	}
	

	/**
	 * Draws the tooltip.
	 * @param canvas Canvas object to draw on
	 */
	public void draw(Canvas canvas) {
		if(queue.size() > 0) {
			canvas.drawRoundRect(panelBounds, margin, margin, panelPaint);
			graceText.setText(queue.get(0).text);
			graceText.draw(canvas);
			canvas.drawBitmap(
					circle, 
					queue.get(0).anchor.x - circle.getWidth() /2f, 
					queue.get(0).anchor.y - circle.getHeight() /2f, 
					null);
			// Set on every frame whose first tooltip is modal, so input stays blocked until it is
			// dismissed.
			if(queue.get(0).modal) GameView.level.inputEnabled = false;
		}
	}

	/**
	 * Handle touch events if tooltip is visible.
	 * @param touch Touch object
	 */
	public void handleTouch(MotionEvent touch) {
		if(queue.size() > 0) {
			if(touch.getAction() == MotionEvent.ACTION_UP) {
				if(lastEnqueueTime + 550 < System.currentTimeMillis()){
					// Input is re-enabled only when a modal entry is removed.
					if(queue.get(0).modal) {
						GameView.level.inputEnabled = true;
					}
					queue.remove(0);
				}
			}
		}
	}
	
	/**
	 * Adds a modal tooltip on the queue
	 * @param text Text to display in tooltip
	 * @param anchor Screen position
	 */
	public void showTooltip(String text, PointF anchor) {
		enqueue(text, anchor, true);
	}
	
	/**
	 * Adds a tooltip to the queue
	 * @param text Text to display in tooltip
	 * @param anchor Screen position
	 * @param modal Should this tooltip deactivate the input
	 */
	public void showTooltipFlagged(String text, PointF anchor, boolean modal) {
		enqueue(text, anchor, modal);
	}
	
	/**
	 * Marks a tooltip as shown if it has not been shown yet
	 * @param key Tooltip identifier
	 * @return If the tooltip was still pending
	 */
	public boolean dismissTooltip(String key) {
		boolean dismissed;
		if(pendingTooltips.containsKey(key)
				&& pendingTooltips.get(key) == true){
			PrefsManager.toggleFlag(key);
			pendingTooltips.put(key, false);
			dismissed = true;
			
		} else {
			dismissed = false;
		}
		
		return dismissed;
	}
	
	/**
	 * Does this manager have pending jobs 
	 * @return Queue not empty
	 */
	public boolean hasPending() {
		return queue.size() > 0;
	}
	
	/**
	 * Turns every tooltip back on, in the preferences and in the flags
	 */
	public void resetTooltips() {
		// Runs before the map is rebuilt, so the pref values read below are those left after
		// setTooltipsSeen.
		PrefsManager.setTooltipsSeen();
		loadTooltips();
	}

	/**
	 * Rebuilds the tooltip flags, turning off those disabled in the preferences
	 */
	public void loadTooltips() {
		pendingTooltips.clear();
		pendingTooltips.put("grace_tooltip",true);
		pendingTooltips.put("grace_expiered",true);
		pendingTooltips.put("natural_resis_tooltip",true);
		pendingTooltips.put("viruspointsmoneyday_tooltip",true);
		pendingTooltips.put("countryconnectionremoved_tooltip",true);
		pendingTooltips.put("countrytoohard_tooltip",true);
		pendingTooltips.put("abilitywindow_tooltip",true);
		pendingTooltips.put("curehasbeendeveloped_tooltip",true);
		pendingTooltips.put("random_spill_tooltip", true);
		pendingTooltips.put("first_infection_tooltip", true);
		pendingTooltips.put("cure_is_being_developed", true);
		pendingTooltips.put("country_is_dead", true);
		pendingTooltips.put("modification_active", true);
		pendingTooltips.put("gaarg_aid", true);
		pendingTooltips.put("gaarg_strike_tooltip", true);
		
		// Overwriting existing keys is not a structural change, so this loop does not throw
		// ConcurrentModificationException.
		for(String k : pendingTooltips.keySet()){
			if(PrefsManager.getBoolean(k) == false){
				pendingTooltips.put(k, false);
			}
		}

	}
}
