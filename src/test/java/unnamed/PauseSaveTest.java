/*
 * Starts levels through the harness and drives the pause menu and the game-over panel by taps.
 * Time is advanced with game.update, and the tests check the simulation, the preferences and the
 * save file. The save file is written when the game or its controller pauses, and when leaving to
 * the main menu. After a relaunch, Continue loads it. A finished game voids it, so Continue then
 * shows the no-save alert. Private panels, paints and lists are reached through the harness's
 * reflection helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.telvorio.pandemic.R;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Pause menu, game over and best scores, save and Continue. */
public class PauseSaveTest extends MenuSteps {

    @Test
    public void thePauseMenuOpensFromItsBoxStopsTheSimulationAndTheCrossClosesIt() throws Exception {
        GameScreen2 level = startLevel();
        tapOn(level.pauseMenu.menuButton.outerRect);
        assertTrue(level.pauseMenu.open);
        // The day and score are recorded so the test can show that ten seconds of updates change
        // nothing while paused.
        double day = level.hudBar.day, score = level.scoreDisplay.getScore();
        game.update(10);
        assertEquals(day, level.hudBar.day, 0);
        assertEquals(score, level.scoreDisplay.getScore(), 0);
        tapOn(GameView.crossBounds);
        assertFalse(level.pauseMenu.open);
        game.update(10);
        // Once the menu closes, the same ten seconds advance exactly one day and raise the score.
        assertEquals(day + 1, level.hudBar.day, 0);
        assertTrue(level.scoreDisplay.getScore() > score);
        // Sending the app to the background and back must reopen the pause menu rather than resume
        // play.
        controller.pause().resume();
        assertTrue("back from the background, the level waits in its pause menu", level.pauseMenu.open);
    }

    @Test
    public void thePauseMenuButtonsAndIconsDoTheirJobs() throws Exception {
        GameScreen2 level = startLevel();
        PauseMenu pause = level.pauseMenu;
        tapOn(pause.menuButton.outerRect);
        // Sound effects flip relative to their current value, so the starting value is recorded
        // first.
        boolean sound = SoundManager.soundEffectsEnabled;
        tapOn(rect(pause, "soundRect"));
        assertEquals(!sound, PrefsManager.getBoolean("sound_effects_pref"));
        tapOn(rect(pause, "musicRect"));
        assertFalse(PrefsManager.musicOn || PrefsManager.getBoolean("music"));
        tapOn(rect(pause, "dayNightRect"));
        // Day/night and clouds start off; one tap each stores them as on.
        assertTrue(PrefsManager.getBoolean("lightday"));
        tapOn(rect(pause, "cloudRect"));
        assertTrue(PrefsManager.getBoolean("clouds"));

        // Menu button 3 resets the tooltips, queuing them again and raising an alert.
        tapOn(menuButton(pause, 3));
        assertEquals(string(R.string.alertbox_tooltips_reset), alertText());
        assertFalse(TutorialManager.pendingTooltips.isEmpty());
        dismissAlert();
        tapOn(menuButton(pause, 4));
        assertTrue(FullVersionDialog.visible);
        tapOn(button(FullVersionDialog.class, "cancelButton"));
        // Button 2 closes the menu, leaving the reset tooltips pending in the level's tutorial.
        tapOn(menuButton(pause, 2));
        assertFalse(pause.open);
        assertTrue(level.tutorial.hasPending());
    }

    @Test
    public void restartStartsTheSamePlanetAgain() throws Exception {
        game.currentPlanet = "mania";
        GameScreen2 level = startLevel();
        // Without random events, the ten-second update cannot open a tooltip that would take the
        // restart taps.
        noRandomEvents(level);
        game.update(10);
        tapOn(level.pauseMenu.menuButton.outerRect);
        tapOn(menuButton(level.pauseMenu, 0));
        assertFalse(level.pauseMenu.open);
        assertEquals("mania", level.planetName);
        // A restarted level's score is 2, not zero; day 1 and an uninfected first country show the
        // level is new.
        assertEquals("a new level's score", 2, level.scoreDisplay.getScore(), 0);
        assertEquals(1, level.hudBar.day, 0);
        assertFalse(level.countries.get(0).isInfected);
        assertFalse("Infect Area again", (Boolean) field(level, "infectAreaSelected"));
    }

    @Test
    public void mainMenuSavesTheLevelAndReturnsToTheMainMenuWithItsMusic() throws Exception {
        GameScreen2 level = startLevel();
        tapOn(level.pauseMenu.menuButton.outerRect);
        tapOn(menuButton(level.pauseMenu, 1));
        // Leaving for the main menu runs the loader task, so the checks wait until it finishes.
        waitUntil(() -> game.loaderTask.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(saveFile().exists());
        assertFalse(GameScreen2.started);
        assertTrue(ScreenManager.initialized);
        assertEquals(ScreenManager.STATE_START_SCREEN, GameView.overlay.currentScreen);
        assertTrue((Boolean) field(MusicPlayer.class, "titleTrack"));
    }

    @Test
    public void pausingARunningLevelSavesItAndContinueRestoresItAfterARestartOfTheApp() throws Exception {
        // Choosing hard sets difficulty 2 before the level starts, so the value can be seen coming
        // back from the save.
        showScreen(ScreenManager.STATE_DIFFICULTY_SCREEN);
        tapOn(rect(GameView.overlay.difficultyScreen, "hardRect"));
        game.currentPlanet = "earth";
        GameScreen2 level = startLevel();
        level.hudBar.updateDay(9);
        level.scoreDisplay.setScore(4321);
        level.panel.setVictoryPoints(222.0);
        Country region = level.countries.get(1);
        region.isInfected = true;
        region.infectedCount = 5000;
        region.cureProgress = 12;
        // Only the population reduced here is compared later, with a delta of 100.
        region.population -= 700;
        level.traitsWindow.upgrades.page1Talents.get(0).setPurchased(true);
        level.rates.startOffset = 101; // Time Extension and its chain bonus
        level.abilityWindow.abilities.get(0).apply();
        double ability = level.abilityWindow.abilities.get(0).cost, population = region.population;
        List<String> news = new ArrayList<>(level.news.messages);
        assertFalse(news.isEmpty());
        // No save exists before the pause below; the assertion after it proves the pause wrote
        // one.
        assertFalse(saveFile().exists());

        controller.pause();
        assertTrue(saveFile().exists());
        close();
        launch();
        // The fresh launch holds difficulty 1 until Continue restores the saved 2.
        assertEquals(1, GameScreen2.difficulty);
        closeAd();
        press(GameView.overlay.startScreen.continueButton.getBounds());
        waitUntil(() -> GameScreen2.started);

        level = GameView.level;
        assertEquals("earth", level.planetName);
        assertEquals(2, GameScreen2.difficulty);
        assertEquals(9, level.hudBar.day, 0);
        assertEquals(4321, level.scoreDisplay.getScore(), 1);
        assertEquals(222, level.panel.getVictoryPoints(), 1);
        // The restored list begins with the saved news, and the new session's messages may follow.
        assertEquals("the saved news, then this session's first", news, level.news.messages.subList(0, news.size()));
        assertTrue(level.traitsWindow.upgrades.page1Talents.get(0).purchased);
        assertEquals(101, level.rates.startOffset, 0);
        // Only the talent bought before the save is restored; its neighbour must stay unbought.
        assertFalse(level.traitsWindow.upgrades.page1Talents.get(1).purchased);
        assertEquals(ability, level.abilityWindow.abilities.get(0).cost, 0);
        region = level.countries.get(1);
        assertTrue(region.isInfected && level.countries.get(0).isInfected);
        assertEquals(5000, region.infectedCount, 100);
        assertEquals(12, region.cureProgress, 1);
        assertEquals(population, region.population, 100);
        // A restored level counts the infection area as already chosen.
        assertTrue((Boolean) field(level, "infectAreaSelected"));
    }

    @Test
    public void continueWithNoSaveShowsTheNoSaveAlert() throws Exception {
        closeAd();
        press(GameView.overlay.startScreen.continueButton.getBounds());
        assertEquals(string(R.string.alertbox_no_save_data), alertText());
        // Without a save, Continue shows the alert and starts no level.
        assertFalse(GameScreen2.started);
    }

    @Test
    public void winningStoresTheBestScorePaysModMoneyMarksThePlanetDeadAndUnlocksPlanets() throws Exception {
        GameScreen2 level = startLevel();
        noRandomEvents(level);
        // Pausing and resuming writes a save, which the win must later void.
        game.pause();
        game.resume();
        assertTrue("a save to invalidate", saveFile().exists());
        float money = PrefsManager.getMoney();
        for (Country region : level.countries)
            region.population = region.infectedCount = 0;
        level.scoreDisplay.setScore(30000);
        double day = level.hudBar.day;
        game.update(15);
        assertTrue(alertText().endsWith(string(R.string.alertbox_endgame_anhilated)));
        Object results = field(level, "gameOverPanel");
        assertTrue((Boolean) field(results, "visible"));
        // Worked numbers: 30000 + 100 × 100 + 20000 + (400 − day) × 50; for day 1 that is 30000 +
        // 10000 + 20000 + 19950 = 79950.
        float best = 30000 + 100 * 100 + 20000 + (float) (400 - day) * 50;
        assertEquals(best, PrefsManager.getFloatValues().get(0), 1);
        assertEquals(string(R.string.Score) + ": " + AppUtils.formatWhole(best), label(results, "scoreText"));
        // A win pays 400 mod money, marks the planet dead and lights all three stars.
        assertEquals(money + 400, PrefsManager.getMoney(), 0.01);
        assertTrue(label(results, "deadText").endsWith("(100%)"));
        assertEquals("three stars", "lit lit lit", stars(results));
        assertTrue(PrefsManager.isDead("hihloteckia"));

        dismissAlert();
        tapOn(button(results, "mainMenuButton"));
        assertFalse(GameScreen2.started);
        waitUntil(() -> game.loaderTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(ScreenManager.STATE_START_SCREEN, GameView.overlay.currentScreen);
        closeAd();
        press(GameView.overlay.startScreen.continueButton.getBounds());
        // After a win, Continue finds no save and shows the same alert as an empty start.
        assertEquals("the ended game's save is void", string(R.string.alertbox_no_save_data), alertText());
        dismissAlert();
        showScreen(ScreenManager.STATE_WORLD_SELECTION_SCREEN);
        PlanetScreen planets = GameView.overlay.worldScreen;
        assertTrue((Boolean) field(planets.levels.get(0), "completed"));
        tapOn(rect(planets.levels.get(4), "bounds"));
        // The win's best score opens the planet needing 60000, while the one needing 100000 stays
        // locked.
        assertFalse("triakia needs 60000", planets.locked);
        tapOn(rect(planets.levels.get(6), "bounds"));
        assertTrue("trilopia needs 100000", planets.locked);
    }

    @Test
    public void losingShowsTheResultsAndPaysAScoreOfAHundredAndTwentiethWithoutMarkingThePlanet() throws Exception {
        GameScreen2 level = startLevel();
        noRandomEvents(level);
        float money = PrefsManager.getMoney();
        for (Country region : level.countries)
            region.infectedCount = 0;
        level.scoreDisplay.setScore(1200);
        game.update(15);
        assertEquals(string(R.string.alertbox_wiped_out), alertText());
        Object results = field(level, "gameOverPanel");
        assertTrue((Boolean) field(results, "visible"));
        // A loss pays the score divided by 120: 1200 / 120 = 10.
        assertEquals(string(R.string.Money_earned) + ": 10", label(results, "moneyText"));
        assertEquals(1200f, PrefsManager.getFloatValues().get(0), 0);
        assertEquals(money + 10, PrefsManager.getMoney(), 0.01);
        assertEquals("lit dark dark", stars(results));
        assertFalse(PrefsManager.isDead("hihloteckia"));

        dismissAlert();
        // Restart hides the results panel and clears the infection-area choice for a new start.
        tapOn(button(results, "restartButton"));
        assertFalse((Boolean) field(results, "visible"));
        assertFalse((Boolean) field(level, "infectAreaSelected"));
    }

    @Test
    public void theFinalScoreScalesWithDifficultyAndOnlyAHigherOneIsKept() throws Exception {
        GameScreen2 level = startLevel();
        int[] difficulties = {0, 2, 1};
        // The three scores show the multipliers: 1000 gives 700 on easy, 1300 on hard and 1000 on
        // medium.
        double[] scores = {700, 1300, 1000};
        // The stored best rises only when beaten, so medium's 1000 leaves hard's 1300 in place.
        double[] kept = {700, 1300, 1300};
        for (int step = 0; step < 3; step++) {
            GameScreen2.difficulty = difficulties[step];
            level.scoreDisplay.setScore(1000);
            assertEquals(scores[step], level.computeIncome(false)[0], 0.001);
            assertEquals(kept[step], PrefsManager.getFloatValues().get(0), 0.001);
        }
    }

    private static android.graphics.RectF menuButton(PauseMenu pause, int index) throws Exception {
        // Returns the bounds of the pause menu's button at that position in its private list.
        return ((MenuButton) ((List<?>) field(pause, "menuButtons")).get(index)).getBounds();
    }

    private static String stars(Object results) throws Exception {
        StringBuilder stars = new StringBuilder();
        for (String star : new String[] {"star1Paint", "star2Paint", "star3Paint"})
            stars.append(((android.graphics.Paint) field(results, star)).getColorFilter() == null ? " lit" : " dark");
        return stars.toString().trim();
    }

    private static String label(Object owner, String name) throws Exception {
        return ((TextLabel) field(owner, name)).text;
    }

    private static File saveFile() {
        // The directory string is joined to the file name without a separator, so it must carry
        // its own trailing one.
        return new File(SaveManager.saveDirectory + SaveManager.saveFileName);
    }
}
