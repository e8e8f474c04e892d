/*
 * Builds and runs the title menu: the constructor lays out a title, a translucent rounded panel
 * with four buttons stacked in it, and a music icon to the panel's left, all sized as fractions of
 * GameView.screenSize. draw paints the panel first so the title and buttons appear over it.
 * onTouch offers each event to every button in turn and turns a press into a screen change through
 * ScreenManager, a save load, a BillingManager purchase refresh or a music toggle. The music icon
 * is picked from PrefsManager.musicOn on every draw, so a toggle shows on the next frame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

public class MainMenu {
	
	MenuButton newGameButton;
	MenuButton continueButton;
	MenuButton restoreButton;
	MenuButton creditsButton;
	private RectF panelBounds;
	private String title;
	private TextLabel titleLabel;
	private Paint panelPaint;
	private float cornerRadius;
	private ScreenManager owner;
	public RectF titleBounds;
	private RectF musicBounds;
	private Bitmap musicOnIcon;
	private Bitmap musicOffIcon;
	
	public MainMenu(ScreenManager newParent){
		owner = newParent;		
		title = owner.game.context.getResources().getString(R.string.app_name);		
		titleBounds = new RectF(GameView.screenSize.x / 100 * 10, GameView.screenSize.y / 100 * 3, GameView.screenSize.x / 100 * 90, GameView.screenSize.y / 100 * 18);
		titleLabel = new TextLabel(title, titleBounds, 0.0f, GameView.font, Color.WHITE, 0);
		// The panel's bottom edge sits 10% of the screen height below the screen's bottom, so only
		// its top corners show as rounded.
		panelBounds = new RectF(GameView.screenSize.x * 0.25f, GameView.screenSize.y * 0.55f, GameView.screenSize.x * 0.75f, GameView.screenSize.y + (GameView.screenSize.y * 0.1f));
		panelPaint = new Paint();
		panelPaint.setColor(Color.rgb(0, 0, 0));
		panelPaint.setAlpha(160);
		panelPaint.setAntiAlias(true);
		cornerRadius = GameView.screenSize.x * 0.05f;
		float leftOffset = panelBounds.width() * 0.05f;
		// The first button runs from 5% to 13% of the screen height below the panel top, so it is
		// 8% tall. With a 1000px tall screen the panel top is 550 and this button spans 600 to
		// 680.
		RectF itemBounds = new RectF(panelBounds.left + leftOffset, panelBounds.top +  GameView.screenSize.y * 0.05f, panelBounds.right - leftOffset, panelBounds.top + (GameView.screenSize.y / 100 * 13));
		newGameButton = new MenuButton(owner.game, owner.game.context.getResources().getString(R.string.new_game), itemBounds);
		// Each later button starts 2% of the screen height below the one before and is 8% tall. On
		// the 1000px screen that gives continue 700–780, restore 800–880 and credits 900–980.
		itemBounds.top = itemBounds.bottom + (GameView.screenSize.y / 100 * 2);
		itemBounds.bottom = itemBounds.top + (GameView.screenSize.y / 100 * 8);
		continueButton = new MenuButton(owner.game, owner.game.context.getResources().getString(R.string.continue_game), itemBounds);
		itemBounds.top = itemBounds.bottom + (GameView.screenSize.y / 100 * 2);
		itemBounds.bottom = itemBounds.top + (GameView.screenSize.y / 100 * 8);
		restoreButton = new MenuButton(owner.game, "Restore Purchases", itemBounds);
		itemBounds.top = itemBounds.bottom + (GameView.screenSize.y / 100 * 2);
		itemBounds.bottom = itemBounds.top + (GameView.screenSize.y / 100 * 8);
		creditsButton = new MenuButton(owner.game, owner.game.context.getResources().getString(R.string.credits), itemBounds);
		// offset is one third of the gap left of the panel, so the music box takes the middle
		// third of that gap. With a 1000px wide screen the panel starts at 250 and the box spans
		// 83.3 to 166.7, from the panel's vertical middle down to the screen bottom.
		Float offset = panelBounds.left / 3;
		itemBounds = new RectF(offset, panelBounds.top + (panelBounds.height() / 2), panelBounds.left - offset, GameView.screenSize.y);
		musicBounds = new RectF();
		musicBounds.set(itemBounds);
		// Both icons are square with sides equal to the box width, and they are drawn from the
		// box's top-left corner.
		musicOnIcon = AppUtils.loadBitmapSquare("music_icon", itemBounds.width(), 1);
		musicOffIcon = AppUtils.loadBitmapSquare("music_icon_disabled", itemBounds.width(), 1);		
	}	
	
	public void draw(Canvas canvas){
		canvas.drawRoundRect(panelBounds, cornerRadius, cornerRadius, panelPaint);
		titleLabel.draw(canvas);
		newGameButton.draw(canvas);
		continueButton.draw(canvas);
		restoreButton.draw(canvas);
		creditsButton.draw(canvas);
		if(PrefsManager.musicOn){
			canvas.drawBitmap(musicOnIcon, musicBounds.left, musicBounds.top, null);
		}
		else{
			canvas.drawBitmap(musicOffIcon, musicBounds.left, musicBounds.top, null);
		}
	}
	
	public void onTouch(MotionEvent event){
		if(newGameButton.onTouch(event)){
			// StoryScreen flips the "story" flag when its button is pressed, so once the story has
			// been seen, New Game goes straight to world selection.
			if(PrefsManager.getBoolean("story")){
				owner.setScreen(ScreenManager.STATE_WORLD_SELECTION_SCREEN);
			}
			else{
				owner.setScreen(ScreenManager.STATE_STORY_SCREEN);
			}
		}
		if(continueButton.onTouch(event)){
			// The story of the loaded level's planet is started only when loadLevel reports
			// success; otherwise a no-save alert is shown.
			if(owner.game.saveManager.loadLevel()){				
				owner.game.loadStory(GameView.level.planetName, true);
			}
			else{
				GameView.inputHandler.show(owner.game.context.getResources().getString(R.string.alertbox_no_save_data), 500);
			}
		}
		if(restoreButton.onTouch(event)){			
			BillingManager.refreshPurchases(true);
		}
		if(creditsButton.onTouch(event)){
			owner.setScreen(ScreenManager.STATE_CREDITS_SCREEN);
		}
		// The music toggles only on ACTION_UP inside the box, so one tap flips it once rather than
		// on every down or move event.
		if(MotionEvent.ACTION_UP == event.getAction()){			
			if(AppUtils.isTouchInside(event, musicBounds)){
				PrefsManager.toggleMusic();				
			}
		}
	}	
}
