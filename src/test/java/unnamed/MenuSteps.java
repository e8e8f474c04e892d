/*
 * Holds the shared tap steps that the menu tests use to drive the screens as a user would. A
 * screen change makes the menus ignore touches for a while, so any tap that follows one must go
 * through press. showScreen sets the screen directly and hides the ad, so tests can start on any
 * menu.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import android.graphics.RectF;

/** Taps on the menus' own buttons, shared by MenusTest and PauseSaveTest. */
abstract class MenuSteps extends GameHarness {

    /** The menus ignore touches for 250 ms (real time) after a screen change. */
    static void afterScreenChange() throws InterruptedException {
        // Sleeping 10 ms past the 250 ms window keeps the tap clear of the boundary.
        Thread.sleep(260);
    }

    /** Taps a menu screen's button, after the delay that follows a screen change. */
    void press(RectF area) throws InterruptedException {
        afterScreenChange();
        tapOn(area);
    }

    void closeAd() throws Exception {
        tapOn(button(AdDialog.class, "cancelButton"));
    }

    /** Shows screen code as the menus' own buttons do, ready for taps. */
    void showScreen(int code) throws InterruptedException {
        GameView.overlay.setScreen(code);
        AdDialog.hide();
        afterScreenChange();
    }

    /** Waits out the alert's time and taps it away. */
    void dismissAlert() throws Exception {
        alertText();
        // Sleeps until 10 ms after the handler's expireTime. Math.max keeps the wait at zero once
        // that time has passed, since Thread.sleep rejects negative values.
        Thread.sleep(Math.max(0, (Long) field(GameView.inputHandler, "expireTime") - System.currentTimeMillis() + 10));
        tap(0.5f, 0.5f);
        assertFalse(GameView.inputHandler.isVisible());
    }

    /** Lets no random event (with its tooltip, which would take the next taps) fire in the level. */
    static void noRandomEvents(GameScreen2 level) throws Exception {
        set(level.eventManager, "random", new java.util.Random() {
            @Override
            public double nextDouble() {
                // Only nextDouble is overridden; every other Random method keeps its normal
                // behaviour.
                return 0;
            }
        });
    }
}
