package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.telvorio.pandemic.Start;

import java.lang.reflect.Field;

/** Taps on the menus' own buttons, shared by MenusTest and PauseSaveTest. */
abstract class MenuSteps extends GameHarness {

    /** The menus ignore touches for 250 ms (real time) after a screen change. */
    static void afterScreenChange() throws InterruptedException {
        Thread.sleep(260);
    }

    void tapOn(RectF area) {
        tap(area.centerX() / Start.WIDTH, area.centerY() / Start.HEIGHT);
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

    static String alertText() throws Exception {
        assertTrue("an alert shows", GameView.inputHandler.isVisible());
        return (String) field(field(GameView.inputHandler, "text"), "text");
    }

    /** Waits out the alert's time and taps it away. */
    void dismissAlert() throws Exception {
        alertText();
        Thread.sleep(Math.max(0, (Long) field(GameView.inputHandler, "expireTime") - System.currentTimeMillis() + 10));
        tap(0.5f, 0.5f);
        assertFalse(GameView.inputHandler.isVisible());
    }

    /** Lets no random event (with its tooltip, which would take the next taps) fire in the level. */
    static void noRandomEvents(GameScreen2 level) throws Exception {
        Field random = RandomEventManager.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(level.economy, new java.util.Random() {
            @Override
            public double nextDouble() {
                return 0;
            }
        });
    }

    static RectF button(Object owner, String name) throws Exception {
        return ((MenuButton) field(owner, name)).getBounds();
    }

    static RectF rect(Object owner, String name) throws Exception {
        return (RectF) field(owner, name);
    }

    /** A field of owner, or a static field when owner is a Class. */
    static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }
}
