/*
 * Robolectric tests that drive billing, ad, rate and analytics behaviour through the real UI with
 * GameHarness's taps. Each test starts at the main menu with the ad dialog showing, and most
 * dismiss it first. waitForQueries clears BillingManager.purchaseBundle before a step and waits
 * until the purchase query fills it again. owned reads back which products are still listed as
 * owned. payloadKey is read by reflection so that products marked bought can carry the payload
 * BillingManager accepts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.os.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Full version, ad and rate dialogs, restore purchases, shop money, analytics. */
public class BillingTest extends GameHarness {

    private String payload;

    @Before
    public void readPayloadKey() throws Exception {
        // Products marked with this payload count as this game's purchases; the restore test marks
        // one with a different payload to see it refused.
        payload = (String) field(BillingManager.class, "payloadKey");
    }

    @Test
    public void fullVersionFromTheBannerIsUnlockedOnlyByAProductBought() throws Exception {
        tapOn(button(AdDialog.class, "cancelButton"));
        tapOn(GameView.tooltip.outerRect);
        assertTrue(FullVersionDialog.visible);
        tapOn(button(FullVersionDialog.class, "cancelButton"));
        assertFalse(FullVersionDialog.visible);
        assertFalse(GameView.paused);

        tapOn(GameView.tooltip.outerRect);
        // The first buy only sends a request; nothing is owned yet, so the preference stays false
        // and the dialog stays open.
        waitForQueries(() -> tapOn(button(FullVersionDialog.class, "buyButton")));
        assertEquals(Arrays.asList("full_version"), km.buyRequests());
        assertFalse(PrefsManager.getBoolean("full_version"));
        assertTrue(FullVersionDialog.visible);

        // Once the product is owned with the right payload, the next buy press unlocks the full
        // version and closes the dialog.
        km.markBought("full_version", payload);
        tapOn(button(FullVersionDialog.class, "buyButton"));
        waitUntil(() -> PrefsManager.getBoolean("full_version"));
        assertFalse(FullVersionDialog.visible);
        // With the full version the banner is gone, so a tap there opens nothing.
        tapOn(GameView.tooltip.outerRect);
        assertFalse("the banner is gone with the full version", FullVersionDialog.visible);
    }

    @Test
    public void adDialogGetOpensTheStoreAndIsRecorded() throws Exception {
        assertTrue(AdDialog.visible);
        tapOn(button(AdDialog.class, "getButton"));
        // The store link is a market: URI started with ACTION_VIEW.
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        List<String> events = le.sentEvents();
        // The press is the last analytics event sent.
        assertEquals("AdPressed GetIT", events.get(events.size() - 1));
        tapOn(button(AdDialog.class, "cancelButton"));
        assertFalse(AdDialog.visible);
    }

    @Test
    public void rateDialogInALevelRecordsARatingOrIsPutOffByClose() throws Exception {
        // In a level, the rate dialog appears only after enough launches; eight relaunches on top
        // of the fresh start reach that count.
        relaunch(8); // with the fresh start, the ninth launch
        tapOn(button(AdDialog.class, "cancelButton"));
        game.loadStory(game.currentPlanet, false);
        waitUntil(() -> GameScreen2.started);
        assertTrue((Boolean) field(RateDialog.class, "visible"));
        // Closing records no rating and starts no store activity.
        tapOn(((AlertBox) field(RateDialog.class, "closeButton")).outerRect);
        assertFalse((Boolean) field(RateDialog.class, "visible"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Close postpones the prompt: 28 more launches still show nothing, and one more brings it
        // back.
        relaunch(28);
        assertFalse("put off for 29 launches", (Boolean) field(RateDialog.class, "visible"));
        relaunch(1);
        // Rating opens the store and saves pref_rated, after which 40 further launches never show
        // the dialog.
        tapOn(((AlertBox) field(RateDialog.class, "rateButton")).outerRect);
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("market", store.getData().getScheme());
        assertTrue(PrefsManager.getBoolean("pref_rated"));
        relaunch(40);
        assertFalse("never asked again once rated", (Boolean) field(RateDialog.class, "visible"));
    }

    @Test
    public void restorePurchasesWithNothingOwnedReportsItAndUnlocksNothing() throws Exception {
        tapOn(button(AdDialog.class, "cancelButton"));
        Thread.sleep(260); // the menu ignores taps for 250 ms after a screen change
        // With nothing owned, restore still reports success and unlocks neither the full version
        // nor a supermod.
        waitForQueries(() -> tapOn(GameView.overlay.startScreen.restoreButton.getBounds()));
        assertEquals("Purchases restored", alertText());
        assertFalse(PrefsManager.getBoolean("full_version"));
        assertFalse(PrefsManager.getBoolean("supermod_purchased_" + SuperModScreen.latchFaster));
    }

    @Test
    public void restorePurchasesChecksEachOwnedItemAgainstItsOwnDataAndConsumesConsumables() throws Exception {
        // Five owned products: one whose payload is not this key, two unlockables with the key,
        // and two consumables with the key.
        km.markBought(SuperModScreen.richMan, "a payload of someone else");
        km.markBought("full_version", payload);
        km.markBought(SuperModScreen.latchFaster, payload);
        km.markBought("add_money", payload);
        km.markBought("planet_bomb", payload);
        tapOn(button(AdDialog.class, "cancelButton"));
        Thread.sleep(260);
        tapOn(GameView.overlay.startScreen.restoreButton.getBounds());
        // Each item is checked against its own payload, so richMan stays locked while full_version
        // and latchFaster unlock.
        waitUntil(() -> PrefsManager.getBoolean("full_version"));
        assertTrue(PrefsManager.fullVersion);
        assertTrue(PrefsManager.getBoolean("supermod_purchased_" + SuperModScreen.latchFaster));
        assertFalse(PrefsManager.getBoolean("supermod_purchased_" + SuperModScreen.richMan));
        assertEquals("Purchases restored", alertText());
        // Consumables are consumed after the restore and leave the owned list; the others stay in
        // the order they were bought.
        waitUntil(() -> !owned().contains("add_money") && !owned().contains("planet_bomb"));
        assertEquals(Arrays.asList(SuperModScreen.richMan, "full_version", SuperModScreen.latchFaster), owned());
    }

    @Test
    public void purchaseMoneyInTheShopAsksTheStoreAndCreditsNothingUnpaid() throws Exception {
        tapOn(button(AdDialog.class, "cancelButton"));
        // The options screen is opened directly rather than by taps, and the money is read before
        // the purchase request.
        GameView.overlay.setScreen(ScreenManager.STATE_OPTION_SCREEN);
        float money = PrefsManager.getMoney();
        Thread.sleep(260);
        waitForQueries(() -> tapOn(button(GameView.overlay.virusScreen, "purchaseMoneyButton")));
        assertEquals(Arrays.asList("add_money"), km.buyRequests());
        // The store only received a request, so the money is unchanged.
        assertEquals(money, PrefsManager.getMoney(), 0);
    }

    @Test
    public void aPurchaseNeedsTheStoreAndANetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        tapOn(button(AdDialog.class, "cancelButton"));
        // Without the store package, the buy press raises an alert instead of a request.
        shadowOf(context.getPackageManager()).removePackage("com.android.vending");
        tapOn(GameView.tooltip.outerRect);
        tapOn(button(FullVersionDialog.class, "buyButton"));
        assertEquals("Google Play Store is not installed", alertText());

        Thread.sleep(110); // the alert stays 100 ms
        // A tap after the alert's minimum time dismisses it.
        tap(0.5f, 0.5f);
        assertFalse(GameView.inputHandler.isVisible());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(context.getPackageManager()).installPackage(store);
        // With no active network, the press stops at a connection alert, and no buy request is
        // ever made.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapOn(button(FullVersionDialog.class, "buyButton"));
        assertEquals("No internet connection", alertText());
        assertTrue(km.buyRequests().isEmpty());
    }

    @Test
    public void everyScreenChangeIsSentToAnalytics() throws Exception {
        List<String> atStart = le.sentEvents();
        // Start-up sends the intro and start screens as its last two events; max guards against a
        // list shorter than two.
        assertEquals(Arrays.asList("Intro screen", "Start Screen"), atStart.subList(Math.max(0, atStart.size() - 2), atStart.size()));
        ScreenManager menus = GameView.overlay;
        tapOn(button(AdDialog.class, "cancelButton"));
        // Credits, back, new game, planet, world, difficulty and supermods each send one screen
        // event; tapAfterChange waits out each screen's tap guard first.
        tapAfterChange(menus.startScreen.creditsButton.getBounds());
        tapAfterChange(GameView.crossBounds);
        // Back on the start screen the ad dialog shows again and has to be dismissed.
        tapOn(button(AdDialog.class, "cancelButton"));
        tapAfterChange(menus.startScreen.newGameButton.getBounds());
        tapAfterChange(button(menus.storyScreen, "planetButton"));
        tapAfterChange(button(menus.worldScreen, "selectButton"));
        tapAfterChange(rect(menus.difficultyScreen, "easyRect"));
        tapAfterChange(button(menus.virusScreen, "superModsButton"));
        List<String> events = le.sentEvents();
        assertEquals(Arrays.asList("Credits screen", "Start Screen", "Story screen", "World selection screen",
                "Game Difficulty screen", "Game Virus selection screen", "Supermods screen"),
                events.subList(atStart.size(), events.size()));
    }

    /** Pauses and resumes the program as often as asked, as a player leaving and coming back does. */
    private void relaunch(int times) {
        // Each cycle runs onPause and onResume; the rate test counts these cycles as launches.
        for (int time = 0; time < times; time++)
            controller.pause().resume();
    }

    private void tapAfterChange(RectF area) throws InterruptedException {
        // 260 ms outlasts the menu's 250 ms guard after the previous screen change.
        Thread.sleep(260);
        tapOn(area);
    }

    /** What the store stand-in still holds as owned. */
    private static List<String> owned() {
        try {
            // Reads INAPP_PURCHASE_ITEM_LIST from an in-app purchase query. RemoteException
            // becomes unchecked so the lambdas in waitUntil can call this.
            return km.a(null).a(3, "", "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Runs a step that starts purchase queries and waits until they have been answered. */
    private void waitForQueries(Step step) throws Exception {
        // Cleared first so the wait below sees only the answer to this step's queries; two more
        // frames let that answer be handled.
        BillingManager.purchaseBundle = null;
        step.run();
        waitUntil(() -> BillingManager.purchaseBundle != null);
        frames(2);
    }
}
