/*
 * Walks the start, story, planet, difficulty, mod shop and super mod screens by taps. After each
 * step it checks the screen code held by ScreenManager, the values stored by PrefsManager and the
 * flags on the menu items. Tap targets and private state are reached through the harness's field,
 * rect and button reflection helpers. closeAd clears the ad shown on the start screen whenever
 * that screen is reached by navigation. showScreen already hides the ad and waits out the touch
 * delay, so plain tapOn is enough after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

/** Main menu, story, credits, planets, difficulty, mod shop and super mods. */
public class MenusTest extends MenuSteps {

    @Test
    public void mainMenuShowsTheStoryOnceThenPlanetsAndCreditsAndSwitchesMusic() throws Exception {
        ScreenManager menus = GameView.overlay;
        // The ad covers the start screen, so it must be closed before any tap can reach the menu
        // beneath it.
        closeAd();
        TextLabel label = (TextLabel) field(menus.startScreen.newGameButton, "label");
        // Requires the text baseline to lie between the button's vertical centre and its bottom
        // edge.
        assertTrue("the text stands inside its button", label.baselineY > label.bounds.centerY()
                && label.baselineY < label.bounds.bottom);
        press(menus.startScreen.newGameButton.getBounds());
        assertEquals(ScreenManager.STATE_STORY_SCREEN, menus.currentScreen);
        press(button(menus.storyScreen, "planetButton"));
        assertEquals(ScreenManager.STATE_WORLD_SELECTION_SCREEN, menus.currentScreen);
        press(GameView.crossBounds);
        assertEquals(ScreenManager.STATE_START_SCREEN, menus.currentScreen);
        closeAd();
        press(menus.startScreen.newGameButton.getBounds());
        // On the second New Game the story screen is skipped and the planet screen opens directly.
        assertEquals("the story only the first time", ScreenManager.STATE_WORLD_SELECTION_SCREEN, menus.currentScreen);

        showScreen(ScreenManager.STATE_START_SCREEN);
        // tapOn suffices here, because showScreen has already waited out the delay.
        tapOn(menus.startScreen.creditsButton.getBounds());
        assertEquals(ScreenManager.STATE_CREDITS_SCREEN, menus.currentScreen);
        press(GameView.crossBounds);
        assertEquals(ScreenManager.STATE_START_SCREEN, menus.currentScreen);

        closeAd();
        // The first tap turns music off, changing the live flag, the stored preference and the
        // player together.
        press(rect(menus.startScreen, "musicBounds"));
        assertFalse(PrefsManager.musicOn);
        assertFalse(PrefsManager.getBoolean("music"));
        assertFalse(music().isPlaying());
        // No screen changed since the last tap, so no wait is needed before toggling music back
        // on.
        tapOn(rect(menus.startScreen, "musicBounds"));
        assertTrue(PrefsManager.musicOn);
        assertTrue(PrefsManager.getBoolean("music"));
    }

    @Test
    public void planetSelectionLocksPlanetsAboveTheTotalAndOpensDifficultyForAnOpenOne() throws Exception {
        PlanetScreen planets = GameView.overlay.worldScreen;
        showScreen(ScreenManager.STATE_WORLD_SELECTION_SCREEN);
        // The planet screen lists ten planets, and index 1 is locked under the default scores.
        assertEquals(10, planets.levels.size());
        // Selecting a locked planet still makes it the current planet; only the select button
        // refuses it.
        tapOn(rect(planets.levels.get(1), "bounds"));
        assertTrue(planets.locked);
        assertEquals("earth", game.currentPlanet);
        tapOn(button(planets, "selectButton"));
        // A refused select keeps the planet screen and raises the locked alert, which must be
        // dismissed before the next tap.
        assertEquals(string(com.telvorio.pandemic.R.string.level_is_locked_alert), alertText());
        assertEquals(ScreenManager.STATE_WORLD_SELECTION_SCREEN, GameView.overlay.currentScreen);
        dismissAlert();

        tapOn(rect(planets.levels.get(0), "bounds"));
        assertFalse(planets.locked);
        assertEquals("hihloteckia", game.currentPlanet);
        tapOn(button(planets, "selectButton"));
        assertEquals(ScreenManager.STATE_DIFFICULTY_SCREEN, GameView.overlay.currentScreen);
        // The cross closes the planet screen back to the start screen.
        showScreen(ScreenManager.STATE_WORLD_SELECTION_SCREEN);
        tapOn(GameView.crossBounds);
        assertEquals(ScreenManager.STATE_START_SCREEN, GameView.overlay.currentScreen);
    }

    @Test
    public void aPlanetOpensOnceTheSumOfAllBestScoresReachesItsRequiredScore() throws Exception {
        PrefsManager.saveMaxFloat("hihloteckia", 4000);
        PrefsManager.saveMaxFloat("mania", 999);
        // Worked numbers: the two best scores add to 4000 + 999 = 4999, short of earth's 5000, so
        // earth stays locked.
        assertTrue("needs 5000, has 4999", earthLockedOnAFreshPlanetScreen());
        PrefsManager.saveMaxFloat("mania", 1000);
        // Raising mania to 1000 makes the sum exactly 5000, which opens earth; reaching the
        // required score is enough.
        assertFalse("needs 5000, has 5000", earthLockedOnAFreshPlanetScreen());
    }

    private boolean earthLockedOnAFreshPlanetScreen() throws Exception {
        // The planet screen is refreshed before each look so that it reads the scores just saved.
        GameView.overlay.refreshWorldScreen();
        showScreen(ScreenManager.STATE_WORLD_SELECTION_SCREEN);
        tapOn(rect(GameView.overlay.worldScreen.levels.get(1), "bounds"));
        return GameView.overlay.worldScreen.locked;
    }

    @Test
    public void eachDifficultySetsTheLevelsDifficultyAndLeadsToTheModShop() throws Exception {
        DifficultyScreen difficulty = GameView.overlay.difficultyScreen;
        // The cards map in order to difficulty codes: easy 0, medium 1, hard 2.
        int code = 0;
        for (String card : Arrays.asList("easyRect", "mediumRect", "hardRect")) {
            // Each card tap leaves for the mod shop, so every round first returns to the
            // difficulty screen.
            showScreen(ScreenManager.STATE_DIFFICULTY_SCREEN);
            tapOn(rect(difficulty, card));
            assertEquals(card, code++, GameScreen2.difficulty);
            assertEquals(ScreenManager.STATE_OPTION_SCREEN, GameView.overlay.currentScreen);
        }
        // The crosses step back one screen at a time: from the mod shop to difficulty, then to the
        // planet screen.
        press(GameView.crossBounds);
        assertEquals(ScreenManager.STATE_DIFFICULTY_SCREEN, GameView.overlay.currentScreen);
        press(GameView.crossBounds);
        assertEquals(ScreenManager.STATE_WORLD_SELECTION_SCREEN, GameView.overlay.currentScreen);
    }

    @Test
    public void modShopBuysSetsAndUnsetsAModOpensSuperModsAndPlaysTheChosenPlanet() throws Exception {
        ShopScreen shop = GameView.overlay.virusScreen;
        ModItem virus = shop.modGrid.mods.get(0);
        // The planet is chosen here, so the Play button at the end must start froheatz.
        game.currentPlanet = "froheatz";
        showScreen(ScreenManager.STATE_OPTION_SCREEN);
        // The shop starts with 200 money, and buying the first mod spends all of it.
        assertEquals(200f, PrefsManager.getMoney(), 0);
        tapOn(rect(virus, "bounds"));
        assertEquals(0, shop.selectedIndex);
        tapOn(button(shop, "purchaseButton"));
        assertEquals("Purchased Modification", alertText());
        assertTrue(virus.locked);
        assertTrue(PrefsManager.isModActive("Virus"));
        assertEquals(0f, PrefsManager.getMoney(), 0);
        dismissAlert();
        // The test leaves open whether a purchase also sets the mod. It only requires two taps on
        // the set button to restore that state.
        boolean setByPurchase = virus.enabled;
        tapOn(button(shop, "setModButton"));
        assertEquals(!setByPurchase, virus.enabled);
        tapOn(button(shop, "setModButton"));
        assertEquals(setByPurchase, virus.enabled);
        assertEquals(setByPurchase, PrefsManager.isModSet("Virus"));


        tapOn(button(shop, "superModsButton"));
        assertEquals(ScreenManager.STATE_SUPERMODS_SCREEN, GameView.overlay.currentScreen);
        press(GameView.crossBounds);
        assertEquals(ScreenManager.STATE_OPTION_SCREEN, GameView.overlay.currentScreen);
        press(button(shop, "playButton"));
        // Play starts the level, and the menus report not initialized while it runs.
        waitUntil(() -> GameScreen2.started);
        assertEquals("froheatz", GameView.level.planetName);
        assertFalse(ScreenManager.initialized);
    }

    @Test
    public void aModCostingMoreThanTheMoneyLeftIsRefused() throws Exception {
        ShopScreen shop = GameView.overlay.virusScreen;
        // The mod at index 4 costs more than the 200 available, so the purchase must change
        // nothing.
        ModItem coldSnap = shop.modGrid.mods.get(4);
        showScreen(ScreenManager.STATE_OPTION_SCREEN);
        tapOn(rect(coldSnap, "bounds"));
        tapOn(button(shop, "purchaseButton"));
        assertEquals("Insufficient funds.", alertText());
        assertFalse(coldSnap.locked || PrefsManager.isModActive("Cold_Snap"));
        assertEquals(200f, PrefsManager.getMoney(), 0);
    }

    @Test
    public void settingAModUnsetsTheOthersOfItsGroupOnly() throws Exception {
        ShopScreen shop = GameView.overlay.virusScreen;
        PrefsManager.setMoney(1000);
        // The shop is told of the new balance so that it prices against 1000 rather than its
        // cached amount.
        shop.refreshMoney();
        showScreen(ScreenManager.STATE_OPTION_SCREEN);
        ModItem virus = shop.modGrid.mods.get(0), bacteria = shop.modGrid.mods.get(1);
        ModItem resistance = shop.modGrid.mods.get(3);
        for (ModItem mod : Arrays.asList(virus, resistance, bacteria)) {
            tapOn(rect(mod, "bounds"));
            tapOn(button(shop, "purchaseButton"));
            dismissAlert();
            // A purchase may already have set the mod; it is set by hand only when it has not.
            if (!mod.enabled)
                tapOn(button(shop, "setModButton"));
            assertTrue(mod.enabled);
        }
        // Virus and Bacteria share a group, so setting Bacteria last unsets Virus. Resistance, in
        // another group, stays set.
        assertEquals(virus.group, bacteria.group);
        assertFalse(virus.enabled || PrefsManager.isModSet("Virus"));
        assertTrue(resistance.enabled && PrefsManager.isModSet("Resistance_Capacity"));
        assertTrue(bacteria.enabled && PrefsManager.isModSet("Bacteria"));
    }

    @Test
    public void resetRefundsHalfOfEveryBoughtModOnlyWhenConfirmed() throws Exception {
        ShopScreen shop = GameView.overlay.virusScreen;
        PrefsManager.setMoney(1000);
        shop.refreshMoney();
        showScreen(ScreenManager.STATE_OPTION_SCREEN);
        for (int index : new int[] {0, 3}) {
            tapOn(rect(shop.modGrid.mods.get(index), "bounds"));
            tapOn(button(shop, "purchaseButton"));
            dismissAlert();
        }
        // Worked numbers: 1000 minus 200 for index 0 and 340 for index 3 leaves 460.
        assertEquals(1000f - 200 - 340, PrefsManager.getMoney(), 0);
        tapOn(button(shop, "resetButton"));
        assertTrue(GameView.confirmationDialog.visible);
        // Cancelling the confirmation must leave both the bought mods and the money untouched.
        tapOn(button(GameView.confirmationDialog, "cancelButton"));
        assertFalse(GameView.confirmationDialog.visible);
        assertTrue(shop.modGrid.mods.get(3).locked);
        assertEquals(460f, PrefsManager.getMoney(), 0);

        tapOn(button(shop, "resetButton"));
        tapOn(button(GameView.confirmationDialog, "okButton"));
        // A confirmed reset refunds half of each price: 460 + 100 + 170 = 730.
        assertEquals(460f + 100 + 170, PrefsManager.getMoney(), 0);
        for (ModItem mod : shop.modGrid.mods)
            assertFalse(mod.locked || mod.enabled);
        assertFalse(PrefsManager.isModActive("Resistance_Capacity") || PrefsManager.isModSet("Resistance_Capacity"));
    }

    @Test
    public void aSuperModNotBoughtAsksTheStoreAndStaysOff() throws Exception {
        SuperModItem latchFaster = SuperModScreen.modsById.get(SuperModScreen.latchFaster);
        showScreen(ScreenManager.STATE_SUPERMODS_SCREEN);
        // Clearing the bundle lets the wait below detect the new store request.
        BillingManager.purchaseBundle = null;
        tapOn(latchFaster.bounds);
        waitUntil(() -> BillingManager.purchaseBundle != null);
        // Exactly one buy request, for latchFaster, must reach the store.
        assertEquals(Arrays.asList(SuperModScreen.latchFaster), km.buyRequests());
        assertFalse(latchFaster.purchased || latchFaster.enabled);
        assertFalse(PrefsManager.getBoolean("supermod_enabled_" + SuperModScreen.latchFaster));
        press(GameView.crossBounds);
        assertEquals(ScreenManager.STATE_OPTION_SCREEN, GameView.overlay.currentScreen);
    }

    @Test
    public void aBoughtSuperModTogglesAndOnlyAnEnabledOneActsInPlay() throws Exception {
        // The payload key is read from BillingManager so that the marked purchases match what
        // restore checks.
        String payload = (String) field(BillingManager.class, "payloadKey");
        km.markBought(SuperModScreen.richMan, payload);
        km.markBought(SuperModScreen.futureLatch, payload);
        closeAd();
        // Restore reads the marked purchases back, then shows an alert that must be dismissed.
        press(GameView.overlay.startScreen.restoreButton.getBounds());
        SuperModItem richMan = SuperModScreen.modsById.get(SuperModScreen.richMan);
        SuperModItem futureLatch = SuperModScreen.modsById.get(SuperModScreen.futureLatch);
        waitUntil(() -> richMan.purchased && futureLatch.purchased);
        dismissAlert();

        showScreen(ScreenManager.STATE_SUPERMODS_SCREEN);
        tapOn(richMan.bounds);
        assertTrue(richMan.enabled && PrefsManager.getBoolean("supermod_enabled_" + SuperModScreen.richMan));
        // A second tap on a bought super mod turns it off again, both in memory and in
        // preferences.
        tapOn(richMan.bounds);
        assertFalse(richMan.enabled || PrefsManager.getBoolean("supermod_enabled_" + SuperModScreen.richMan));
        tapOn(futureLatch.bounds);
        assertTrue(futureLatch.enabled);

        GameScreen2 level = startLevel();
        // richMan is bought but off, so the level starts with 150 victory points instead of the
        // 3000 bonus.
        assertEquals("rich man bought but off: no 3000 points", 150.0, level.panel.getVictoryPoints(), 1);
        level.scoreDisplay.setScore(5000);
        // With futureLatch on, computeIncome scores 1 even though the shown score is 5000.
        assertEquals("a cheat on: no score", 1.0, level.computeIncome(false)[0], 0);
    }

    private static android.media.MediaPlayer music() throws Exception {
        // Reads the private player held by MusicPlayer, to check whether music is actually
        // playing.
        return (android.media.MediaPlayer) field(MusicPlayer.class, "player");
    }
}
