/*
 * Builds the traits window's layout from GameView's screen size and close-cross bounds. It then
 * routes draws and touches to the talent tree, stats and bomb panels by the page the tabs select.
 * Picking a talent card shows its description and a buy button, and a release on that button
 * spends the level's virus points and applies the talent through TalentEffects. setVisible couples
 * the window to the level's input flag and stamps the opening time that onTouch uses to drop early
 * touches. GameView.level must exist whenever the window opens or buys.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

/**
 * Full-screen traits window (GameScreen2.traitsWindow): the two pages of the talent tree, the virus stats
 * and the planet bomb, picked with the tabs at the top. Talents are bought here with virus points.
 * Opening it turns the level's input off, so touches reach it; closing turns it back on.
 */
public class GameState
{
	private GameView game;
	public boolean visible=false;
	
	public TalentTree upgrades;
	public TalentEffects talentEffects;
	private VirusStatsWindow statsWindow;
	private PlanetBombWindow bombWindow;
	
	private Paint backgroundPaint;
	private Paint titlePaint;
	private PointF titlePos;
	private String titleText;
	
	private AlertBox page1Tab;
	private AlertBox page2Tab;
	private AlertBox statsTab;
	private AlertBox bombTab;
	
	private TextBlock infoText;
	private RectF buyRect;
	private Bitmap buyBitmap;
	private Bitmap buyDownBitmap;
	/**
	 * True while a finger is down over the buy button so it draws pressed; any release clears it.
	 */
	private boolean buyPressed=false;
	/**
	 * Set by showBuy when the selected card is already bought; the buy button then shows as down.
	 */
	private boolean boughtShown=false;
	private UpgradeCard selected=null;
	/**
	 * Milliseconds of the last opening, read by onTouch's guard.
	 */
	private long openedAt;
	private static final String DEFAULT_TEXT="Tap a trait to see what it does.";
	
	public GameState(GameView game)
	{
		this.game=game;
		backgroundPaint=new Paint();
		backgroundPaint.setColor(Color.BLACK);
		backgroundPaint.setAlpha(200);
		
		titlePaint=new Paint();
		titlePaint.setTypeface(GameView.font);
		// The text size follows the cross's height, so the title scales with the close button.
		titlePaint.setTextSize(GameView.crossBounds.height()*0.3f);
		titlePaint.setColor(Color.WHITE);
		titlePos=new PointF(
				GameView.screenSize.x/100f*5,
				GameView.screenSize.y/100f*7.5f+titlePaint.getTextSize());
		// Shown only until the first setVisible, whose updateText replaces it with the points
		// count.
		titleText=game.context.getResources().getString(R.string.Traits)+" ";
		
		// Four tabs between the title and the close cross.
		float tabTop=GameView.crossBounds.height()*0.2f;
		float tabBottom=GameView.crossBounds.height()*0.6f;
		float tabLeft=GameView.screenSize.x*0.4f;
		float tabWidth=(GameView.crossBounds.left-tabLeft)/4f;
		page1Tab=new AlertBox(new RectF(tabLeft,tabTop,tabLeft+tabWidth*0.95f,tabBottom),"Page 1");
		page2Tab=new AlertBox(new RectF(tabLeft+tabWidth,tabTop,tabLeft+tabWidth*1.95f,tabBottom),"Page 2");
		statsTab=new AlertBox(new RectF(tabLeft+tabWidth*2,tabTop,tabLeft+tabWidth*2.95f,tabBottom),"Stats");
		bombTab=new AlertBox(new RectF(tabLeft+tabWidth*3,tabTop,tabLeft+tabWidth*3.95f,tabBottom),"Bomb");
		
		// The tree takes 10-60% of the width below the cross (clear of the Remove Ads banner at the
		// left edge, which takes taps over everything); the card text and the buy button the rest.
		upgrades=new TalentTree(game, this, new RectF(
				GameView.screenSize.x*0.1f,
				GameView.crossBounds.bottom,
				GameView.screenSize.x*0.6f,
				GameView.screenSize.y*0.98f));
		talentEffects=new TalentEffects(game);
		statsWindow=new VirusStatsWindow(game);
		bombWindow=new PlanetBombWindow(game);
		
		Paint p=new Paint();
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		p.setTextSize(GameView.screenSize.y*0.05f);
		infoText=new TextBlock(DEFAULT_TEXT,
				new RectF(GameView.screenSize.x*0.62f,
						GameView.crossBounds.bottom,
						GameView.screenSize.x*0.98f,
						GameView.screenSize.y*0.7f),p);
		
		buyRect=new RectF(
				GameView.screenSize.x*0.68f,
				GameView.screenSize.y*0.74f,
				GameView.screenSize.x*0.92f,
				GameView.screenSize.y*0.94f);
		buyBitmap=AppUtils.loadBitmapScaled("buy_box", buyRect.width(), buyRect.height());
		buyDownBitmap=AppUtils.loadBitmapScaled("buy_box_down", buyRect.width(), buyRect.height());
		
		// Opening on page 1 also sets every panel's flag, so the first draw shows the first talent
		// page.
		showPage(1);
	}
	
	/**
	 * 1 and 2 are the talent pages, 3 the virus stats and 4 the planet bomb.
	 */
	private void showPage(int page)
	{
		// Changing page drops the selection, so the buy button is hidden until a card on the new
		// page is picked.
		selected=null;
		infoText.setText(DEFAULT_TEXT);
		upgrades.setPage(page);
		upgrades.enabled=(page==1||page==2);
		statsWindow.visible=(page==3);
		// Stats are recomputed on entering this page, and again on each opening while it is the
		// page shown.
		if (page==3) statsWindow.updateStats();
		bombWindow.visible=(page==4);
	}
	
	public void updateText()
	{
		titleText="Virus Points: "+AppUtils.formatWhole(GameView.level.panel.getVictoryPoints());
	}
	
	public void showInfo(String text)
	{
		infoText.setText(text);
	}
	
	public void select(UpgradeCard card)
	{
		selected=card;
		showInfo(card.description);
		// A bought card shows its buy button held down; an unbought one shows it up.
		if (card.purchased) showBuy();
		else hideBuy();
	}
	
	public void hideBuy()
	{
		boughtShown=false;
	}
	
	public void showBuy()
	{
		boughtShown=true;
	}
	
	/**
	 * true opens the window, false closes it.
	 */
	public void setVisible(boolean b)
	{
		if (b)
		{
			// Level input is off while the window is open, so a touch on the window does not reach
			// the map beneath. Closing turns it back on unconditionally.
			GameView.level.inputEnabled=false;
			openedAt=System.currentTimeMillis();
		}
		else
		{
			GameView.level.inputEnabled=true;
		}
		visible=b;
		// Points are refreshed on every open and close, since they can change while the window is
		// shut.
		updateText();
		if (statsWindow.visible) statsWindow.updateStats();
	}
	
	/**
	 * Buys the selected card: a card already bought is refused by setPurchased with an alert, and
	 * short points are refused before anything changes.
	 */
	private void buySelected()
	{
		// Points are spent only for a card not yet bought. If spendVictoryPoints refuses, the
		// insufficient-points alert shows and nothing else changes. Otherwise setPurchased
		// decides, and only when it returns true are the sound played, the talent applied, the
		// button set down and the counter refreshed.
		if (!selected.purchased&&!GameView.level.panel.spendVictoryPoints(selected.getCost()))
		{
			GameView.inputHandler.show(
					game.context.getResources().getString(R.string.alertbox_insufficient_points)
					,500);
		}
		else if (selected.setPurchased(true))
		{
			SoundManager.playSound(SoundManager.SOUND_CASH_REGISTER);
			talentEffects.applyTalent(selected);
			showBuy();
			updateText();
		}
	}
	
	public void draw(Canvas canvas)
	{
		if (visible)
		{
			// drawPaint covers the whole canvas with black at alpha 200, dimming the level drawn
			// beneath.
			canvas.drawPaint(backgroundPaint);
			
			upgrades.draw(canvas);
			statsWindow.draw(canvas);
			bombWindow.draw(canvas);
			
			if (upgrades.enabled)
			{
				infoText.draw(canvas);
				if (selected!=null)
				{
					if (buyPressed||boughtShown) canvas.drawBitmap(buyDownBitmap, null, buyRect, null);
					else canvas.drawBitmap(buyBitmap, null, buyRect, null);
				}
			}
			
			// The cross, title and tabs are drawn last so they stay above every page.
			canvas.drawBitmap(GameView.crossBitmap, GameView.crossBounds.left, GameView.crossBounds.top, null);
			canvas.drawText(titleText, titlePos.x, titlePos.y, titlePaint);
			
			page1Tab.draw(canvas);
			page2Tab.draw(canvas);
			statsTab.draw(canvas);
			bombTab.draw(canvas);
		}
	}
	
	/**
	 * The 100 ms guard after opening keeps the tap that opened the window from also acting inside
	 * it.
	 */
	public void onTouch(MotionEvent event)
	{
		if (visible&&openedAt+100l<System.currentTimeMillis())
		{
			// Only a release on the cross closes the window. Returning at once keeps that same
			// release from reaching a tab or panel.
			if (AppUtils.isTouchInside(event, GameView.crossBounds)&&event.getAction()==MotionEvent.ACTION_UP)
			{
				setVisible(false);
				return;
			}
			
			// Tab taps are handled first, so the tree and panels see this event with the new page
			// already set.
			if (page1Tab.isTapped(event)) showPage(1);
			if (page2Tab.isTapped(event)) showPage(2);
			if (statsTab.isTapped(event)) showPage(3);
			if (bombTab.isTapped(event)) showPage(4);
			
			// The event is passed to all three panels whichever page is shown.
			upgrades.handleTouch(event);
			statsWindow.onTouch(event);
			bombWindow.onTouch(event);
			
			// A down or move over the button holds it pressed and the release over it buys.
			// Sliding off clears the pressed look without buying.
			if (upgrades.enabled&&selected!=null&&AppUtils.isTouchInside(event, buyRect))
			{
				buyPressed=true;
				if (MotionEvent.ACTION_UP==event.getAction())
				{
					buyPressed=false;
					buySelected();
				}
			}
			else buyPressed=false;
		}
		
		// A release anywhere, even while hidden or inside the guard time, clears the pressed
		// state, so the button never stays stuck down.
		if (MotionEvent.ACTION_UP==event.getAction())
		{
			buyPressed=false;
		}
	}
}
