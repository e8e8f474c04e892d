package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.telvorio.pandemic.GameScreen;
import com.telvorio.pandemic.MainActivity;
import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;
import com.telvorio.pandemic.objects.Virus;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Controls the game loop and routes drawing and input to everything the player interacts with
 */
public class GameView {

    public static AppUtils imageCache;
    public static volatile ScreenManager overlay;
    public static volatile GameScreen2 level;
    public static PointF screenSize;

    public static volatile AlertPopup inputHandler;


    public static Typeface font;
    public static float pixelUnit;
    public static boolean loadSavedGame = false;
    public static boolean paused = false;
    /**
     * Multiplies every update delta: at 0.2, one real second advances the game by 0.2 seconds.
     */
    public static double timeScale = 0.2; // used for update()

    public String currentPlanet = PlanetScreen.PLANET_NAMES[0];

    public ArrayList<Integer> pendingIds = new ArrayList<>();

    public static FullVersionDialog fullVersionDialog;

    public static AdDialog adDialog;

    public static RectF crossBounds;
    public static Bitmap crossBitmap;

    public static ConfirmationDialog confirmationDialog;

    public static AlertBox tooltip;



    public SurfaceHolder surfaceHolder;
    public Context context;

    public SaveManager saveManager;
    public Virus virus;

    public boolean sizeKnown = false;
    public SpinnerOverlay spinner;
    public GameInitTask loaderTask;
    public GameLoadTask storyTask;

    private Handler handler;
    private Runnable loopRunnable = new GameLoopTask(this);
    /**
     * 25 fps gives a 40 ms delay between frames. lastFrameTime holds System.nanoTime values.
     */
    private double fps = 25, frameDelay = 1000.0 / fps, lastFrameTime = System.nanoTime();
    protected GameScreen gameScreen;

    /**
     * Takes the specified percentage of the passed value
     * @param percent (0-100)
     * @param base
     * @return
     */
    public static double percentOf(double percent, double base) {
        // Example: percentOf(25, 80) is 20.
        return (percent / 100.0) * base;
    }

    final void drawFrame() {
        // While paused, lastFrameTime is not advanced. The first unpaused frame therefore receives
        // the whole paused span as one delta. resume() resets it, but clearing paused does not.
        if (!paused) {
            double frameStart = System.nanoTime();
            // Converts nanoseconds to milliseconds, then to seconds below: 40,000,000 ns is 40 ms,
            // passed on as 0.04 s.
            double elapsedMillis = (frameStart - lastFrameTime) / 1000000.0;
            lastFrameTime = frameStart;
            update(elapsedMillis / 1000.0);
        }

        // draw the frame
        Canvas canvas;
        canvas = null;
        try {
            // lockCanvas returns null while the surface is unavailable. The resulting exception
            // lands in the catch and the frame is skipped.
            canvas = surfaceHolder.lockCanvas(null);
            synchronized (surfaceHolder) {
                // Clearing to transparent keeps the previous frame from showing through.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // draw level
                if (level != null)
                    level.draw(canvas);
                // draw overlay
                if (overlay != null)
                    overlay.draw(canvas);
                // These are not null-checked. Until setScreenSize creates them the draw throws and
                // the rest of the frame is skipped. Later draws land on top of earlier ones.
                fullVersionDialog.draw(canvas);
                adDialog.draw(canvas);
                spinner.draw(canvas);
                confirmationDialog.draw(canvas);
                inputHandler.draw(canvas);
                if (!PrefsManager.fullVersion && MainActivity.tooltipEnabled)
                    tooltip.draw(canvas);
            }
        }
        catch (Exception e) {
            // the rest of the frame is skipped
        }
        finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }

        // Rescheduled outside the try so a failed frame does not end the loop. The 40 ms wait
        // starts after the frame's work, so the real period is longer.
        handler.postDelayed(loopRunnable, (long)frameDelay);
    }

    /**
     * Starts loading a new game
     *
     */
    private void startLoading() {
        timeScale = 0.2; // slow down the game's passage of time while loading
        loaderTask = new GameInitTask(this);
        loaderTask.execute(new GameView[] {this});
        startLoop(); // the intro shows while loading
    }

    /**
     * Pauses the game
     */
    public void pause() {
        // pause game loop
        if (GameScreen2.started) {
            // A failed save is only logged. Income is still computed and the loop still stops.
            try {
                saveManager.saveLevel();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            level.computeIncome(false);
        }

        if (PrefsManager.musicOn)
            MusicPlayer.pausePlayer();

        stopLoop();
    }

    /**
     * Updates stuff
     * @param secondsDelta
     */
    public void update(double secondsDelta) {
        secondsDelta *= timeScale; // allows time to pass faster/slower

        if (GameScreen2.started) {
            level.update(secondsDelta);
        }
        if (spinner != null)
            spinner.update(secondsDelta);
        if (ScreenManager.initialized && overlay != null)
            overlay.update(secondsDelta);
        if (PrefsManager.musicOn)
            MusicPlayer.update(secondsDelta);

    }

    /**
     * Attaches the context, surface holder and screen
     * @param context
     * @param holder
     * @param screen
     */
    public void attach(Context context, SurfaceHolder holder, GameScreen screen) {

        // Must run before setScreenSize and startLoop, which use the context, font and handler
        // created here. new Handler() binds to the calling thread's Looper.
        gameScreen = screen;
        BillingManager.game = this;
        this.context = context;
        imageCache = new AppUtils(context);
        surfaceHolder = holder;
        font = Typeface.createFromAsset(this.context.getAssets(), "fonts/cfg.ttf");
        handler = new Handler();
        screenSize = new PointF();
    }

    public void setScreenSize(Point size) {
        // Rebuilds only when the width changes. 1080x1920 to 1920x1080 reloads the game; 1080x1920
        // to 1080x1800 is ignored.
        if (screenSize.x != size.x) {
            // update screen size
            sizeKnown = true;
            // Set before anything below is built, since SpinnerOverlay and the cross bounds read
            // screenSize.
            screenSize.set(size.x, size.y);
            saveManager = new SaveManager(this);

            MusicPlayer.init(this);
            SoundManager.init(context);

            confirmationDialog = new ConfirmationDialog(this);
            // 2% of the height: 38.4 px at 1920.
            pixelUnit = screenSize.y * 0.02f;
            crossBitmap = AppUtils.loadBitmapSquare("red_cross", screenSize.x * 0.13f, 1);
            // A top-right box 13% of the width wide. On a 1080-wide screen it starts at x 939.6.
            crossBounds = new RectF(screenSize.x - (screenSize.x * 0.13f), 0, screenSize.x, crossBitmap.getHeight());
            spinner = new SpinnerOverlay(this);

            virus = new Virus(this);
            float[] initialStats = {0.5f, 0.5f, 0.55f, 1.0f, 0.0f, 0.0f};
            virus.setAttributes(initialStats[0], initialStats[1], initialStats[2],
                    initialStats[3], initialStats[4], initialStats[5]);
            virus.mName = "Virus";

            inputHandler = new AlertPopup(this);
            fullVersionDialog = new FullVersionDialog(this);
            adDialog = new AdDialog(this);
            // In the left margin, below the region panel's population lines: on no screen does it hide a
            // control or text, only the level's map, whose taps it keeps.
            tooltip = new AlertBox(new RectF(screenSize.x * 0.004f, screenSize.y * 0.71f, screenSize.x * 0.049f, screenSize.y * 0.765f), context.getString(R.string.gameMenu_RemoveAds));
            startLoading();
            PrefsManager.saveBoolean("story", false);
        }
    }

    /**
     * Called on input from player
     * @param event
     */
    public void onTouch(MotionEvent event) {
        // handle input depending on what is visible
        if (inputHandler.isVisible()) {
            inputHandler.onTouch(event);
        }
        else if (confirmationDialog.visible) {
            confirmationDialog.onTouch(event);
        }
        else if (FullVersionDialog.visible) {
            fullVersionDialog.onTouch(event);
        }
        else if (AdDialog.visible) {
            adDialog.onTouch(event);
        }
        else {
            boolean adsShown = !PrefsManager.fullVersion && MainActivity.tooltipEnabled;
            boolean onTooltip = adsShown && AppUtils.isTouchInside(event, tooltip.outerRect);
            if (ScreenManager.initialized && !onTooltip)
                overlay.onTouch(event);
            if (GameScreen2.started && !onTooltip)
                level.onTouch(event);

            // check if tapped the tooltip
            if (adsShown && tooltip.isTapped(event))
                FullVersionDialog.show();
        }
    }

    /**
     * Load a saved level into the game
     * @param planetName
     * @param savedGame
     */
    public void loadStory(String planetName, boolean savedGame) {
        timeScale = 0.2; // slow down the game's passage of time while loading is happening
        // planetName and loadSavedGame are set before execute so the task sees them. level must
        // already exist.
        level.planetName = planetName;
        storyTask = new GameLoadTask(this);
        loadSavedGame = savedGame;
        storyTask.execute(new GameView[] {this});
    }

    /**
     * Resumes the game
     */
    public void resume() {
        if (PrefsManager.musicOn)
            MusicPlayer.resumePlayer();
        if (screenSize != null)
            RateDialog.countLaunch();
        // Resetting the timestamp keeps the stopped time out of the first delta.
        lastFrameTime = System.nanoTime();
        startLoop();
    }

    /**
     * Stops game loop
     */
    public void stopLoop() {
        handler.removeCallbacks(loopRunnable);
    }

    /**
     * Starts game loop
     */
    public void startLoop() {
        // A fresh Handler is created on every start. stopLoop removes callbacks only from the
        // latest one, so the running loop is stopped first.
        stopLoop();
        handler = new Handler();
        handler.postDelayed(loopRunnable, 10);
    }

    /**
     * Resets the level's dialogs
     */
    public void reloadLevel() {
        if (level != null) {
            level.resetDialogs();
        }
    }

    /**
     * Restarts the level
     */
    public void restartLevel() {
        // Clearing started stops level updates, level touch routing and the save in pause() until
        // started is set again.
        GameScreen2.started = false;
        startLoading();
    }

    /**
     * Releases music and stops the game loop
     */
    public void exit() {
        MusicPlayer.releasePlayer();
        stopLoop();
    }
}
