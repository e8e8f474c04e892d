/*
 * Base class for the game's Robolectric tests. Before each test, open clears the static state the
 * game keeps between runs and launches MainActivity through Start. launch then waits for the
 * background loader, and after each test the activity is torn down. The helpers drive the game as
 * a player would, with taps at screen shares, looper frames and a level start. They reach private
 * fields by reflection, and Rolls feeds chosen random numbers.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.telvorio.pandemic.GameScreen;
import com.telvorio.pandemic.HostDisplay;
import com.telvorio.pandemic.MainActivity;
import com.telvorio.pandemic.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Starts the program as the README's start does (MainActivity on a 1280x720 surface) and waits
 * for the main menu. The objects the program builds once per process are built anew for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = HostDisplay.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHarness {

    protected ActivityController<MainActivity> controller;
    protected SurfaceView screen;
    protected GameView game;

    @Before
    public void launch() throws InterruptedException {
        open();
        // Tests begin only once the loader task has finished, so the menus and GameView.overlay
        // exist.
        waitUntil(() -> game.loaderTask.getStatus() == AsyncTask.Status.FINISHED);
    }

    /** Starts the program afresh; it loads in the background from here. */
    protected void open() {
        // Statics outlive a test within one JVM, so each is reset before the launch; otherwise a
        // test would start where the previous one ended.
        GameView.overlay = null;
        GameView.level = null;
        ScreenManager.ready = false;
        ScreenManager.initialized = false;
        GameScreen2.started = false;
        FullVersionDialog.visible = false;
        AdDialog.visible = false;
        GameView.paused = false;
        GameScreen2.difficulty = 1;
        GameScreen2.flags.clear();
        AppUtils.nextCardIndex = 0;
        SaveGame.newSave = false;
        km.reset();
        controller = Start.launch();
        screen = Start.screenOf(controller.get());
        // The content view is the GameScreen, whose game field is the GameView under test.
        game = ((GameScreen) screen).game;
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Runs frames of the main looper until done holds; loading tasks run on real threads. */
    protected void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 2000 frames, each 40 ms of looper time plus 5 ms of real sleep so loaders on
        // real threads progress; a still-false condition then fails with "timed out".
        for (int frame = 0; frame < 2000 && !done.getAsBoolean(); frame++) {
            frames(1);
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected void frames(int count) {
        for (int frame = 0; frame < count; frame++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    /**
     * Starts a level on the current planet as the virus screen's Play does (GameView.loadStory),
     * for a player who saw the tutorial in an earlier run (no tutorial, no first-time tooltips),
     * then taps Infect Area and the first region, which becomes the starting area.
     */
    protected GameScreen2 startLevel() throws InterruptedException {
        PrefsManager.saveBoolean("tooltip", true);
        // Sound effects are on so tests can count plays through played.
        SoundManager.setSoundEffectsEnabled(true);
        // The ad dialog is hidden directly, so no tap is spent on it.
        AdDialog.hide();
        game.loadStory(game.currentPlanet, false);
        waitUntil(() -> GameScreen2.started);
        GameScreen2 level = GameView.level;
        tap(0.5f, 0.46f);
        Country first = level.countries.get(0);
        // Region bounds are in pixels, so their centres are divided back into shares for tap.
        tap(first.bounds.centerX() / Start.WIDTH, first.bounds.centerY() / Start.HEIGHT);
        assertTrue("starting area picked", first.isInfected);
        return level;
    }

    /** Taps the screen at a share (0-1) of its width and height. */
    protected void tap(float x, float y) {
        // For example 0.5, 0.46 becomes 640, 331.2 on 1280x720.
        x *= Start.WIDTH;
        y *= Start.HEIGHT;
        long now = SystemClock.uptimeMillis();
        // A looper frame runs between down and up, and the up is stamped 40 ms later, so the game
        // sees a short press rather than a zero-length one.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(1);
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    /** Taps the centre of an area given in screen pixels. */
    protected void tapOn(RectF area) {
        tap(area.centerX() / Start.WIDTH, area.centerY() / Start.HEIGHT);
    }

    /** Plays the level for game seconds, in the loop's steps. */
    protected void play(double seconds) {
        // Calls update directly, without the looper: 2.5 seconds rounds to 25 calls, each given
        // 0.1 divided by GameView.timeScale.
        for (int step = 0; step < Math.round(seconds * 10); step++)
            game.update(0.1 / GameView.timeScale);
    }

    /** The text of the alert that shows. */
    static String alertText() throws Exception {
        assertTrue("an alert shows", GameView.inputHandler.isVisible());
        // The alert's text field holds an object whose own text field is the string shown.
        return (String) field(field(GameView.inputHandler, "text"), "text");
    }

    protected String string(int id) {
        return game.context.getString(id);
    }

    /** How often the sound has been played so far. */
    static int played(int sound) {
        // Counts playbacks by sound id from Robolectric's SoundPool shadow.
        return shadowOf(SoundManager.soundPool).getResourcePlaybacks(sound).size();
    }

    /** The bounds of a MenuButton field of owner (a static field when owner is a Class). */
    static RectF button(Object owner, String name) throws Exception {
        return ((MenuButton) field(owner, name)).getBounds();
    }

    static RectF rect(Object owner, String name) throws Exception {
        return (RectF) field(owner, name);
    }

    /** A field of owner, or a static field when owner is a Class. */
    static Object field(Object owner, String name) throws Exception {
        // Only the given class's own declared fields are searched, not its superclasses; an
        // unknown name throws NoSuchFieldException.
        return declared(owner, name).get(owner instanceof Class ? null : owner);
    }

    /** Sets a field of owner, or a static field when owner is a Class. */
    static void set(Object owner, String name, Object value) throws Exception {
        declared(owner, name).set(owner instanceof Class ? null : owner, value);
    }

    private static Field declared(Object owner, String name) throws NoSuchFieldException {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        // setAccessible lets private fields be read and written.
        field.setAccessible(true);
        return field;
    }

    /** A random source giving the rolls asked, then always otherwise; nextInt gives the regions asked, then 0. */
    static class Rolls extends Random {
        private final double otherwise;
        private final ArrayDeque<Double> rolls = new ArrayDeque<>();
        private final ArrayDeque<Integer> regions = new ArrayDeque<>();

        Rolls(double otherwise, int[] regions, double... rolls) {
            this.otherwise = otherwise;
            for (double roll : rolls) this.rolls.add(roll);
            for (int region : regions) this.regions.add(region);
        }

        Rolls(double otherwise, double... rolls) {
            this(otherwise, new int[0], rolls);
        }

        @Override
        public double nextDouble() {
            // The given rolls are used once each, in order; after that every call returns
            // otherwise.
            return rolls.isEmpty() ? otherwise : rolls.poll();
        }

        @Override
        public int nextInt(int bound) {
            // A region at or past the bound is clamped to bound - 1, so region 7 with bound 5
            // gives 4; an empty queue gives 0.
            return regions.isEmpty() ? 0 : Math.min(regions.poll(), bound - 1);
        }
    }
}
