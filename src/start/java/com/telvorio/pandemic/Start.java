/*
 * Runs MainActivity in a plain JVM, with Robolectric's native graphics and HostDisplay in place of
 * the device surface, so the game can be driven and its screen captured without a device. launch
 * prepares the device and starts the activity. The test method reads the steps property and turns
 * each token into looper time through run or a touch through press. It then writes the last posted
 * frame as a PNG and tears the activity down. GameHarness reuses launch, screenOf and the timing
 * rules here.
 */
package com.telvorio.pandemic;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the game under Robolectric, its host here: creates, starts and resumes MainActivity,
 * shows its surface at 1280x720, then follows -Dsteps, where a number runs the main looper for
 * that many seconds, x,y taps the screen there and x,y,s holds it there for s seconds, and saves
 * the last frame to -Dpng.
 *
 *   mvn -q test -Dtest=Start -Dsteps="8 640,400 3" -Dpng=start.png
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = HostDisplay.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static final int WIDTH = 1280, HEIGHT = 720;

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = launch();
        SurfaceView screen = screenOf(controller.get());
        // Tokens are split on whitespace; with no steps property the game just runs for 8 seconds.
        // A token with a comma is a position. Anything else must parse as seconds, or the test
        // fails with NumberFormatException.
        for (String step : System.getProperty("steps", "8").trim().split("\\s+")) {
            if (step.contains(",")) {
                String[] at = step.split(",");
                // An x,y token without a third part holds for 0 seconds, which press turns into an
                // immediate tap.
                press(screen, Float.parseFloat(at[0]), Float.parseFloat(at[1]), at.length > 2 ? Double.parseDouble(at[2]) : 0);
            } else {
                run(Double.parseDouble(step));
            }
        }
        try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "start.png"))) {
            HostDisplay.shown(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Pausing, stopping and destroying run MainActivity's onPause and onDestroy, so the game
        // is stopped and billing unbound.
        controller.pause().stop().destroy();
    }

    /**
     * The host's part: a device with the store app, whose media player knows every track and
     * sound (each plays 100 ms, as long as the silent placeholders); then MainActivity is
     * created, started and resumed, and its surface shown.
     */
    public static ActivityController<MainActivity> launch() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // With a package of the store's name installed, MainActivity's billing bind and later
        // store checks find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        // Answering for any source means no track or sound needs its own registration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // setup runs create, start and resume. The surface has no size yet, so the game resumes
        // only once show below calls surfaceChanged.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HostDisplay.show(screenOf(controller.get()), WIDTH, HEIGHT);
        return controller;
    }

    public static SurfaceView screenOf(MainActivity activity) {
        // The content frame's first child is the GameScreen that onCreate set as the content view.
        return (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs the main looper in real time, a frame (40 ms) at a time. */
    public static void run(double seconds) throws InterruptedException {
        // 25 frames per second, so 3.5 seconds rounds to 88 frames of 40 ms. Both the looper clock
        // and the wall clock advance, so the game's timers and work on real threads keep pace.
        for (long frame = Math.round(seconds * 25); frame > 0; frame--) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(40);
        }
    }

    /**
     * Puts a finger down at x,y and lifts it after the seconds given (0: at once, a tap; two taps
     * in a row at one point are a double tap), running the main looper for that time.
     */
    public static void press(SurfaceView screen, float x, float y, double seconds) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now. The release's event time is read after run, so a
        // hold of s seconds shows as that long to gesture handling.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        run(seconds);
        screen.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }
}
