/*
 * A screen state machine: it holds one instance of each menu screen plus an integer code for the
 * current one, and routes draw and touch calls to it. Construction loads only the intro logo and
 * loading label and starts on the intro code. initScreens must run before currentScreen leaves the
 * intro, because draw then paints the background and the screen objects it creates. setScreen
 * records the switch time, which onTouch uses to drop touches for 250 ms, and sends an analytics
 * event with a readable screen name. The static initialized and ready flags are visible to other
 * code.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

public class ScreenManager {
	
	public MainMenu startScreen;
	public CreditsScreen creditsScreen;
	public PlanetScreen worldScreen;
	public ShopScreen virusScreen;
	public StoryScreen storyScreen;
	public DifficultyScreen difficultyScreen;
	public SuperModScreen supermodsScreen;
	/**
	 * Codes 1 to 8 are the switch keys for draw and onTouch and must stay distinct.
	 */
	public static final int STATE_START_SCREEN = 2;
	public static final int STATE_CREDITS_SCREEN = 3;
	public static final int STATE_WORLD_SELECTION_SCREEN = 4;
	public static final int STATE_OPTION_SCREEN = 5;
	public static final int STATE_INTRO_SCREEN = 1;
	public static final int STATE_STORY_SCREEN = 6;
	public static final int STATE_DIFFICULTY_SCREEN = 7;
	public static final int STATE_SUPERMODS_SCREEN = 8;
	public int currentScreen;

	private Bitmap logo;
	private Bitmap background;
	private TextLabel loadingLabel;
	private RectF logoArea = new RectF();
	private Paint logoPaint = new Paint();
	public GameView game;
	/**
	 * Starts at construction time, so touches in the first 250 ms are also ignored.
	 */
	private long screenChangeTime = System.currentTimeMillis();
	public static boolean initialized = false;
	public static boolean ready = false;
	
	/**
	 * Used only for analytics event names; an unlisted code such as 9 yields "Unknown screen code:
	 * 9".
	 */
	private String screenName(int screen) {
		if (screen == ScreenManager.STATE_START_SCREEN) {
			return "Start Screen";
		} else if (screen == ScreenManager.STATE_INTRO_SCREEN) {
			return "Intro screen";
		} else if (screen == ScreenManager.STATE_CREDITS_SCREEN) {
			return "Credits screen";
		} else if (screen == ScreenManager.STATE_WORLD_SELECTION_SCREEN) {
			return "World selection screen";
		} else if (screen == ScreenManager.STATE_OPTION_SCREEN) {
			return "Game Virus selection screen";
		} else if (screen == ScreenManager.STATE_STORY_SCREEN) {
			return "Story screen";
		} else if (screen == ScreenManager.STATE_DIFFICULTY_SCREEN) {
			return "Game Difficulty screen";
		} else if (screen == ScreenManager.STATE_SUPERMODS_SCREEN) {
			return "Supermods screen";
		}
		
		return "Unknown screen code: " + screen;
	}


	public ScreenManager(final GameView game) {
		this.game = game;
		loadAssets();
	}

	private void loadAssets() {
		// Selects the intro before any asset is loaded. This also stamps screenChangeTime and
		// sends the intro analytics event.
		setScreen(STATE_INTRO_SCREEN);
		// The logo is a square 80% of screen height, centred horizontally and stretched into a box
		// from 10% to 90% of the height.
		logo = AppUtils.loadBitmapSquare("telvorio",
				GameView.screenSize.y / 100.0f * 80, 1);
		float offset = (GameView.screenSize.x - logo.getWidth()) / 2.0f;
		logoArea.set(offset, GameView.screenSize.y / 100.0f * 10, offset + logo.getWidth(),
				GameView.screenSize.y / 100.0f * 90);
		// The loading label fills the space from 2% of screen height below the logo box down to
		// the screen bottom, at the logo's width.
		loadingLabel = new TextLabel(game.context.getString(R.string.loading),
				new RectF(logoArea.left, logoArea.bottom + GameView.screenSize.y * 0.02f,
				logoArea.right, GameView.screenSize.y), 1.0f, GameView.font, Color.WHITE,
				0);
		// Set once the intro assets exist, so draw can show the intro before initScreens has run.
		initialized = true;
	}

	public void initScreens() {
		background = AppUtils.loadBitmapPercent("earth_map_red", 100.0, 100.0,
				1);
		startScreen = new MainMenu(this);
		creditsScreen = new CreditsScreen(this);
		worldScreen = new PlanetScreen(this);
		virusScreen = new ShopScreen(this);
		storyScreen = new StoryScreen(this);
		// Unlike the others, DifficultyScreen takes the GameView and changes screens through
		// GameView.overlay.
		difficultyScreen = new DifficultyScreen(game);
		supermodsScreen = new SuperModScreen(this);
		// ready marks that every screen object and the background have been built.
		ScreenManager.initialized = true;
		ScreenManager.ready = true;
	}

	public void update(double elapsed) {
	}

	public void setScreen(int screen) {
		screenChangeTime = System.currentTimeMillis();
		currentScreen = screen;
		
		if (screen == STATE_START_SCREEN) {
			// Entering the start screen sets the ad dialog's visible flag.
			AdDialog.visible = true;
		}
		Analytics.getInstance().sendEvent(screenName(screen));
	}


	public void draw(Canvas canvas) {
		
		// Nothing is drawn until loadAssets has finished.
		if(initialized == false)
			return;

		// The full-screen background goes under every screen except the intro; an unlisted code
		// shows only the background.
		if (currentScreen != ScreenManager.STATE_INTRO_SCREEN)
			canvas.drawBitmap(background, 0, 0, null);
		
		switch (currentScreen) {
			case STATE_START_SCREEN: {
				startScreen.draw(canvas);
				break;
			}
			case STATE_INTRO_SCREEN: {
				canvas.drawBitmap(logo, null, logoArea, logoPaint);
				loadingLabel.draw(canvas);
				break;
			}
			case STATE_CREDITS_SCREEN: {
				creditsScreen.draw(canvas);
				break;
			}
			case STATE_WORLD_SELECTION_SCREEN: {
				worldScreen.draw(canvas);
				break;
			}
			case STATE_OPTION_SCREEN: {
				virusScreen.draw(canvas);
				break;
			}
			case STATE_STORY_SCREEN: {
				storyScreen.draw(canvas);
				break;
			}
			case STATE_DIFFICULTY_SCREEN: {
				difficultyScreen.draw(canvas);
				break;
			}
			case STATE_SUPERMODS_SCREEN: {
				supermodsScreen.draw(canvas);
				break;
			}
		}
	}
	
	public void onTouch(MotionEvent event) {
		if(initialized == false)
			return;
		
		// Ignore touches shortly after a screen change
		if (screenChangeTime + 250 >= System.currentTimeMillis())
			return;
		
		// The intro has no case here, so touches on it are ignored.
		switch (currentScreen) {
			case STATE_START_SCREEN: {
				startScreen.onTouch(event);
				break;
			}
			case STATE_CREDITS_SCREEN: {
				creditsScreen.onTouch(event);
				break;
			}
			case STATE_WORLD_SELECTION_SCREEN: {
				worldScreen.onTouch(event);
				break;
			}
			case STATE_OPTION_SCREEN: {
				virusScreen.onTouch(event);
				break;
			}
			case STATE_STORY_SCREEN: {
				storyScreen.onTouch(event);
				break;
			}
			case STATE_DIFFICULTY_SCREEN: {
				difficultyScreen.onTouch(event);
				break;
			}
			case STATE_SUPERMODS_SCREEN: {
				supermodsScreen.onTouch(event);
				break;
			}
		}
	}

	/**
	 * Replaces the world screen with a newly constructed one, then asks the shop screen to refresh
	 * its money.
	 */
	public void refreshWorldScreen() {
		worldScreen = null;
		worldScreen = new PlanetScreen(this);
		virusScreen.refreshMoney();		
	}
}
