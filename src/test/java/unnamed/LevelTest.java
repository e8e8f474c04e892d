/*
 * Drives the level screen through its real update loop, touch dispatch and drawing, and checks
 * what a player sees and what the simulation computes. Covered are infection spread and deaths,
 * score and virus points, the day clock, region actions, random events, the news ticker, tooltips,
 * clouds and night. Each test begins with quiet(), which pins the random sources so outcomes are
 * fixed. It then enters a level with startOn or load, taps by screen fraction, advances time with
 * play, realTime or direct update calls, and reads private state by reflection. Formula tests
 * rebuild the expected numbers in expected() and assertGain and compare them with the level's own
 * rates update.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.Start;
import com.telvorio.pandemic.objects.Virus;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The level's map, spread, score and virus points, regions, news, events, tutorial, clouds. */
public class LevelTest extends MenuSteps {

    /**
     * The live level, read again from GameView each time quiet() runs, so a relaunched game's new
     * level is picked up.
     */
    private GameScreen2 level;
    private Virus virus;

    /**
     * Runs before each test and again by hand after a relaunch, because the level and virus fields
     * point at objects of the game that was running when it last ran.
     */
    @Before
    public void quiet() throws Exception {
        // No Gaarg markers, no random events and no facts unless a test asks for them; a
        // starting area gets the middle of its range of infected.
        level = GameView.level;
        virus = game.virus;
        // A static field, so this roll stays in force across every level the test loads.
        EffectsManager.random = new Rolls(0.99);
        set(level, "random", new Rolls(0.5));
        set(level.eventManager, "random", new Rolls(0));
        set(field(level, "facts"), "mNextFactTime", Long.MAX_VALUE);
    }

    // ---- Jobs ----

    @Test
    public void playShowsThePlanetDimmedWithInfectAreaAndATappedRegionIsInfected() throws Exception {
        // With "tooltip" already true the first-level tutorial, which hides Infect Area, does not
        // run, so hihloteckia shows the prompt checked below.
        PrefsManager.saveBoolean("tooltip", true);
        PrefsManager.saveBoolean("first_infection_tooltip", true); // not seen yet
        // Each planet is paired by position with its expected region count: 9 for hihloteckia, 18
        // for earth.
        String[] planets = {"hihloteckia", "earth"};
        int[] regions = {9, 18};
        for (int p = 0; p < 2; p++) {
            load(planets[p]);
            assertNotNull("the planet's map", level.backgroundLayer.image);
            assertEquals(regions[p], level.countries.size());
            // Each region's index must equal its place in the list, which lookups such as
            // landNeighbors rely on.
            for (int i = 0; i < regions[p]; i++) assertEquals(i, level.countries.get(i).index);
            if (p == 1) assertEquals("Middle East's own scale", 0.8, level.countries.get(7).scale, 0);
            Recorder frame = draw();
            assertTrue(frame.texts.contains("Infect Area"));
            // The dimming over the map is found among the whole-canvas fills that Recorder keeps.
            assertTrue("dimmed", frame.paints.contains(Color.argb(150, 0, 0, 0)));

            // A tap near the middle of the screen dismisses the Infect Area prompt, after which a
            // tap beside every region is refused with an alert.
            tap(0.5f, 0.46f);
            assertFalse(draw().texts.contains("Infect Area"));
            tapAt(beside());
            assertEquals(string(R.string.alertbox_please_select_starting_area), alertText());
            dismissAlert();

            // Only regions whose centre tap reaches them are used, since overlapping touch areas
            // would send the tap to another region.
            Country region = tappable().get(1);
            int sounds = played(R.raw.sound_new_infected_area);
            tapOn(region.bounds);
            assertTrue(region.isInfected);
            // With the level's roll at 0.5 from quiet(), a range of 20 to 50 gives 20 + 0.5 × 30 =
            // 35; the delta of 1 allows for rounding.
            assertEquals("20 to 50, the roll of 0.5 gives 35", 35, region.infectedCount, 1);
            assertTrue(posted().contains(region.name + " " + string(R.string.newsfeed_has_been_infected)));
            assertEquals(sounds + 1, played(R.raw.sound_new_infected_area));
            // The first-infection preference is used up on the first planet, so only that pass
            // queues the tooltip.
            assertEquals("the tooltip shows the first time only", p == 0, level.tutorial.hasPending());
            if (p == 0) {
                assertTrue(tooltips().get(0).startsWith(string(R.string.FIRST_INFECTION_1)));
                // Waits before the dismissing tap, as every tooltip dismissal in this class does.
                Thread.sleep(560);
                tap(0.5f, 0.5f);
                assertTrue(level.inputEnabled);
            }
        }
    }

    @Test
    public void asTimePassesInfectionSpreadsPeopleDieCuresStartAndScorePointsAndDaysGrow() throws Exception {
        // The same checks run on a small and a large map.
        for (String planet : new String[] {"blob", "earth"}) {
            startOn(planet);
            strongVirus();
            Country first = level.countries.get(0);
            Country neighbour = level.countries.get(first.landNeighbors.get(0));
            // The last region is the one scripted to start a cure.
            Country researcher = level.countries.get(level.countries.size() - 1);
            // Must come before the two scripted sets below, because it replaces every region's
            // rolls with 0.99.
            quietRegions();
            set(first, "random", new Rolls(0.99, 0, 0, 0.3)); // spreads by land
            set(researcher, "random", new Rolls(0.99, 0.99, 0, 0, 0, 0.99, 0, 0.99)); // starts a cure
            double infected = first.infectedCount, score = level.scoreDisplay.getScore();
            double points = level.panel.getVictoryPoints(), day = level.hudBar.day;
            // Slightly over three game seconds at fast speed, so exactly three days end and the
            // margin covers frame rounding.
            play(3.1);
            assertTrue(first.infectedCount > infected);
            assertTrue(neighbour.isInfected);
            assertTrue("people die", first.population < first.maxPopulation);
            assertTrue(researcher.isDevelopingCure);
            // Three days at the score formula's base of 10 each give at least 30.
            assertTrue(level.scoreDisplay.getScore() > score + 30);
            // Three days at the virus points formula's base of 1.4 give at least 4.2.
            assertTrue(level.panel.getVictoryPoints() > points + 4.2);
            assertEquals(day + 3, level.hudBar.day, 0);
        }
    }

    @Test
    public void theSpeedControlSwitchesBetweenSlowAndFastDays() throws Exception {
        // Here the starting level is entered without startOn, so the speed is still unset until
        // the tap below.
        startLevel();
        RectF speed = level.hudBar.bounds;
        // A tap at 26% of the HUD bar's width hits the fast speed, a time scale of 1.
        tapAt(new float[] {speed.left + speed.width() * 0.26f, speed.centerY()});
        assertEquals(1, GameView.timeScale, 0);
        // The day clock is put back to the start of a day so the counts below start from a whole
        // day.
        newDay();
        // 76 frames of 0.04 s give 3.04 s, ending three days with 0.04 carried into day 4.
        realTime(3.02);
        assertEquals(4, level.hudBar.day, 0);
        tapAt(new float[] {speed.left + speed.width() * 0.09f, speed.centerY()});
        assertEquals(0.2, GameView.timeScale, 0);
        // At a scale of 0.2 the 76 frames add only 0.608 of a day, so the counter stays at 4.
        realTime(3.02);
        assertEquals("a fifth of the speed", 4, level.hudBar.day, 0);
        // 50 more frames add 0.4, so the carried 0.04 + 0.608 + 0.4 pass a whole day and day 5
        // begins.
        realTime(2);
        assertEquals(5, level.hudBar.day, 0);
        assertEquals(string(R.string.DAY) + ": 5", field(level.hudBar, "dayLabel"));
    }

    @Test
    public void tappingARegionSelectsItForThePanelsAndLabelAndABesideTapGoesBackToTheWorld() throws Exception {
        game.currentPlanet = "earth";
        startLevel();
        // The third centre-tappable region is used; earth has enough regions for the index.
        Country region = tappable().get(2);
        tapOn(region.bounds);
        assertTrue(region.isHighlighted);
        assertEquals(region, level.statsPanel.selected);
        assertEquals(region.name, label(level.worldLabel));
        assertEquals(AppUtils.formatCompact(region.infectedCount) + " " + string(R.string.Infected),
                field(level.statsPanel, "infectedText"));
        assertEquals("Area Stats", ((TextLabel) field(level.worldStatsPanel, "title")).text);
        // Coldness is shown as a whole percentage of coldLevel.
        assertEquals(string(R.string.COLDNESS) + " : " + AppUtils.formatWhole(region.coldLevel * 100),
                ((TextLabel) field(field(level.worldStatsPanel, "coldnessBar"), "labelView")).text);

        // A tap beside every region clears the selection, and the label and stats panel return to
        // the world.
        tapAt(beside());
        assertNull(level.statsPanel.selected);
        assertEquals("World", label(level.worldLabel));
        assertEquals("World Stats", ((TextLabel) field(level.worldStatsPanel, "title")).text);
        assertFalse(region.isHighlighted);

        // Stretching the region over the whole screen makes any tap that reaches the map select
        // it.
        region.bounds.set(0, 0, Start.WIDTH, Start.HEIGHT); // a region under the Remove Ads banner
        // The tooltip's outer rectangle is where the Remove Ads banner is tapped.
        tapOn(GameView.tooltip.outerRect);
        assertTrue("the banner takes the tap", FullVersionDialog.visible);
        assertNull("and the map under it does not", level.statsPanel.selected);
    }

    @Test
    public void aDoubleTapOrHoldOpensTheRegionPanelWhoseActionsCostPointsRaiseByTenAndAreRefusedWhenShort()
            throws Exception {
        game.currentPlanet = "trilopia";
        startLevel();
        Country region = tappable().get(1);
        // Down, up, down, up at one time stamp reads as a double tap.
        doubleTap(region);
        CountryInfoPanel panel = level.infoBoxes;
        assertTrue(panel.visible);
        // The map stops taking input while the panel is open.
        assertFalse(level.canInteract);
        assertEquals(region.name, field(panel, "title"));
        List<CountryInfoBox> boxes = panel.abilityButtons;
        // Starting costs of the three actions are 10, 30 and 20 points.
        assertEquals(10, boxes.get(0).cost, 0);
        assertEquals(30, boxes.get(1).cost, 0);
        assertEquals(20, boxes.get(2).cost, 0);

        Thread.sleep(360);
        // The region must be infected for the first action's clearing to show.
        region.infect();
        // 40 points pay for the first action (10, leaving 30) and the second (30, leaving 0), and
        // then cannot cover the third at 20.
        level.panel.setVictoryPoints(40);
        tapOn((RectF) field(boxes.get(0), "bounds"));
        assertEquals(30, level.panel.getVictoryPoints(), 0);
        // Each paid action's cost rises by ten, and its label shows the new price.
        assertEquals(20, boxes.get(0).cost, 0);
        assertTrue(((String) field(boxes.get(0).text, "text")).endsWith(" 20 VP"));
        assertFalse("natural shift clears the infection", region.isInfected);
        tapOn((RectF) field(boxes.get(1), "bounds"));
        assertEquals(0, level.panel.getVictoryPoints(), 0);
        assertEquals(40, boxes.get(1).cost, 0);
        tapOn((RectF) field(boxes.get(2), "bounds"));
        assertEquals(string(R.string.alertbox_insufficient_points), alertText());
        // A refused action keeps its cost and charges nothing.
        assertEquals(20, boxes.get(2).cost, 0);
        assertEquals(0, level.panel.getVictoryPoints(), 0);
        Thread.sleep(260);
        // Two taps on the cross are needed: the alert sits above the panel and takes the first.
        tapOn(GameView.crossBounds); // dismisses the alert
        tapOn(GameView.crossBounds);
        assertFalse(panel.visible);
        assertTrue(level.canInteract && level.inputEnabled);

        // The pause keeps the press below from pairing with the earlier taps as a double tap.
        Thread.sleep(260); // no double tap
        press(region, 200);
        assertTrue("a hold opens it too", panel.visible);
    }

    @Test
    public void theNewsTickerShowsInfectionsCuresClosuresAndFromTimeToTimeAFact() throws Exception {
        startLevel();
        // Region 0 already carries the starting infection, so its infection message is in the
        // first run of the ticker.
        Country cured = level.countries.get(0), closing = level.countries.get(3);
        List<String> shown = ticker();
        assertTrue(shown.contains(cured.name + " " + string(R.string.newsfeed_has_been_infected)));
        cured.isDevelopingCure = true;
        // Progress past 100 makes the next update complete the cure.
        cured.cureProgress = 100.5;
        closing.removeSeaConnection(closing.seaNeighbors.get(0), true);
        Object facts = field(level, "facts");
        set(facts, "mNextFactTime", 0L);
        // One frame of the loop posts the cure, the port closure and the fact.
        game.update(0.05);
        String[] all = (String[]) field(facts.getClass(), "mFacts");
        // The first index recorded as displayed picks the fact text out of the class's fact array.
        String fact = all[((List<Integer>) field(facts, "mFactsAlreadyDisplayed")).get(0)];
        // 9000 ms leaves a second of slack for the time spent since the fact was chosen.
        assertTrue("the next fact waits 10 s or more",
                (Long) field(facts, "mNextFactTime") >= System.currentTimeMillis() + 9000);
        assertTrue(ticker().containsAll(List.of(cured.name + " " + string(R.string.newsfeed_has_developed_cure),
                closing.name + " " + string(R.string.newsfeed_has_closed_all_ports), fact)));
    }

    @Test
    public void theExpandIconOpensTheLogOfTheLastMessagesAndItsCrossClosesIt() throws Exception {
        startLevel();
        // Twelve messages are more than the log is checked to show.
        for (int i = 1; i <= 12; i++) level.news.show("message " + i);
        // Running the ticker moves every queued message into the feed's shown messages.
        ticker();
        RectF feed = level.news.bounds;
        // The expand icon sits in the feed's top right corner, 5 pixels in.
        tapAt(new float[] {feed.right - 5, feed.top + 5});
        assertTrue(level.news.hidden);
        assertFalse(level.inputEnabled);
        Recorder frame = draw();
        List<TextLabel> entries = ((EventLog) field(level.news, "expandedPanel")).entries;
        // Entries run newest first, so entry 0 is message 12 and entry 9 is message 3.
        assertEquals("message 12", entries.get(0).text);
        assertEquals("message 3", entries.get(9).text);
        assertTrue(frame.texts.contains("message 3"));
        tapOn(GameView.crossBounds);
        assertFalse(level.news.hidden);
        assertTrue(level.inputEnabled);
    }

    @Test
    public void randomEventsFireOncePerGame() throws Exception {
        startOn("hihloteckia");
        for (Country region : level.countries) {
            // Every region is 60% infected so events that depend on the spread can fire.
            region.isInfected = true;
            region.infectedCount = region.population * 0.6;
        }
        virus.mNoise = 0.5;
        quietRegions();
        set(level.eventManager, "random", new Rolls(0.999));
        // Day 12 is late enough for the early events but not for the two that come with day 31.
        level.hudBar.updateDay(12);
        play(2.5);
        double points = level.panel.getVictoryPoints(), spread = virus.mSpreadSpeed;
        List<String> shown = tooltips();
        // The eight tooltips expected in the order they fire.
        int[] early = {R.string.alien_tv_1, R.string.alien_aid_1, R.string.Accidental_Modification,
                R.string.virus_teleportation, R.string.random_mutation_1, R.string.horney_breakout,
                R.string.random_buff_2, R.string.random_connection};
        assertEquals(early.length, shown.size());
        for (int i = 0; i < early.length; i++) assertTrue(shown.get(i), shown.get(i).startsWith(string(early[i])));

        // Region 2 is researching at 40% so the careless scientist has a target.
        Country researching = level.countries.get(2), first = level.countries.get(0);
        researching.isDevelopingCure = true;
        researching.cureProgress = 40;
        double people = first.population;
        // Day 31 brings exactly two more events: the wave of death, then the scientist naming the
        // researching region.
        level.hudBar.updateDay(31);
        play(2.5);
        shown = tooltips();
        assertEquals(early.length + 2, shown.size());
        assertEquals(string(R.string.wave_of_death), shown.get(early.length));
        assertTrue(shown.get(early.length + 1).contains(researching.name));
        assertFalse(researching.isDevelopingCure);
        assertEquals(0, researching.cureProgress, 0);
        // The wave of death takes about half of each region's people; 0.51 allows slack.
        assertTrue("half the people", first.population < people * 0.51);
        // Three more seconds add no tooltips, since each event is marked as triggered.
        play(3);
        assertEquals("each fires once", early.length + 2, tooltips().size());
        // The points and spread speed do not jump again in the later play.
        assertTrue(level.panel.getVictoryPoints() < points + 15);
        assertTrue(virus.mSpreadSpeed <= spread);

        level.resetState(); // a new game
        // Resetting the level clears every event's triggered flag for a new game.
        assertFalse(level.eventManager.triggeredEvents.containsValue(true));
    }

    @Test
    public void virusTeleportationCanPickTheLastRegion() throws Exception {
        startOn("blob");
        Country last = level.countries.get(3);
        // Only the last of the four regions is left uninfected, so teleporting must reach the end
        // of the list.
        for (Country region : level.countries) region.isInfected = region != last;
        set(level.eventManager, "random", new Rolls(0.999, new int[] {3, 3, 3, 3, 3, 3, 3, 3}));
        play(1.5);
        assertTrue(last.isInfected);
    }

    @Test
    public void theCarelessScientistTakesOnlyARegionResearchingInThisGame() throws Exception {
        startOn("earth");
        set(level.eventManager, "random", new Rolls(0.999));
        // Region 15 is near the end of earth's 18, so the scientist's pick has to reach far down
        // the list.
        Country far = level.countries.get(15);
        far.isDevelopingCure = true;
        far.cureProgress = 40;
        level.hudBar.updateDay(31);
        play(1.5);
        assertEquals(0, far.cureProgress, 0);

        ((List<?>) field(level.tutorial, "queue")).clear();
        startOn("blob"); // four regions
        level.hudBar.updateDay(31);
        play(1.5);
        // With no region researching the event stays unfired and remains available.
        assertFalse("no region researches", level.eventManager.isEventTriggered("random_cure"));
        level.countries.get(3).isDevelopingCure = true;
        play(1.5);
        // Once a region researches, the same event fires on the next play.
        assertTrue(level.eventManager.isEventTriggered("random_cure"));
        assertFalse(level.countries.get(3).isDevelopingCure);
    }

    @Test
    public void theTutorialRunsOnTheFirstLevelOnlyAndHoldsTheLevelUntilItsLastPanel() throws Exception {
        load("hihloteckia");
        // The first level queues ten tutorial panels.
        assertEquals(10, tooltips().size());
        // The fourth panel's circle is anchored on the stats bars.
        TooltipEntry bars = (TooltipEntry) ((List<?>) field(level.tutorial, "queue")).get(3);
        assertTrue("its circle on the stats bars", level.worldStatsPanel.bounds.contains(bars.anchor.x, bars.anchor.y));
        assertFalse("no Infect Area under the tutorial", draw().texts.contains("Infect Area"));
        assertFalse(level.inputEnabled);
        // One tap per panel works through all ten.
        for (int i = 0; i < 10; i++) tap(0.5f, 0.46f);
        assertFalse(level.tutorial.hasPending());
        assertTrue(level.inputEnabled);
        assertTrue(draw().texts.contains("Infect Area"));
        // Finishing the tutorial stores the flag that keeps it from running again.
        assertTrue(PrefsManager.getBoolean("tooltip"));

        load("blob");
        // Later levels start without a tutorial.
        assertFalse(level.tutorial.hasPending());
    }

    @Test
    public void cloudsDriftAndCanBeTurnedOffFromThePauseMenu() throws Exception {
        startOn("froheatz");
        // Gathering the clouds also stops their layers from regrouping while they are measured.
        List<Cloud> clouds = clouds();
        float[] x = new float[clouds.size()];
        for (int i = 0; i < x.length; i++) x[i] = position(clouds.get(i));
        play(1);
        for (int i = 0; i < x.length; i++)
            assertEquals(x[i] + (Float) field(clouds.get(i), "speed"), position(clouds.get(i)), 0.01);
        // The cloud image is one static bitmap shared by all clouds, so its presence among drawn
        // bitmaps shows clouds were drawn.
        Bitmap cloud = (Bitmap) field(Cloud.class, "cloudBitmap");
        assertTrue(draw().bitmaps.contains(cloud));

        // The cloud icon in the pause menu turns the clouds off: they stop moving and are not
        // drawn.
        pauseMenuIcon("cloudRect");
        for (int i = 0; i < x.length; i++) x[i] = position(clouds.get(i));
        play(1);
        for (int i = 0; i < x.length; i++) assertEquals(x[i], position(clouds.get(i)), 0);
        assertFalse(draw().bitmaps.contains(cloud));
    }

    @Test
    public void dayTurnsToNightOverTheMapAndTheDayNightIconKeepsItDay() throws Exception {
        startOn("triakia");
        // Two seconds after the start of a day the map is not yet darkened.
        play(2);
        assertFalse(night(draw()));
        // Six seconds in, a night shade dark enough for the check covers the map.
        play(4);
        assertTrue(night(draw()));
        // The day/night icon keeps the map lit from then on.
        pauseMenuIcon("dayNightRect");
        assertFalse(night(draw()));
    }

    @Test
    public void contextualTooltipsShowOnceAndOnlyModalOnesGiveInputBack() throws Exception {
        startOn("hihloteckia");
        level.tutorial.resetTooltips(); // as the pause menu's Reset Tooltips
        // The virus's own grace tooltip comes with its next once-a-second check, whose time the
        // loop's real-time frames also count: it is taken out of this test.
        level.tutorial.dismissTooltip("grace_tooltip");
        Country first = level.countries.get(0), other = level.countries.get(1);
        // Another region is infected and the first one's resistance raised to 0.25, which brings
        // the natural-resistance tooltip naming the first region.
        other.infect();
        first.naturalResistance = 0.25;
        play(0.1);
        assertEquals(List.of(string(R.string.NATURALRESISTANCETOOLTIP_1) + " " + first.name + " "
                + string(R.string.NATURALRESISTANCETOOLTIP_2)), tooltips());
        // One frame lets the queued tooltip take over input.
        frames(1);
        assertFalse("the level waits", level.inputEnabled);
        double score = level.scoreDisplay.getScore();
        play(1);
        // A second of play adds no score while the modal tooltip holds the level.
        assertEquals(score, level.scoreDisplay.getScore(), 0);
        Thread.sleep(560);
        tap(0.5f, 0.5f);
        assertTrue(level.inputEnabled);
        // Raising another region's resistance brings no second natural-resistance tooltip, since
        // it shows once.
        other.naturalResistance = 0.25;
        // Day 51 brings the virus-points tooltip, and day 52 brings nothing new.
        level.hudBar.updateDay(51);
        play(0.1);
        assertEquals(List.of(string(R.string.VIRUSPOINTSMONEYDAY)), tooltips());
        Thread.sleep(560);
        tap(0.5f, 0.5f);
        level.hudBar.updateDay(52);
        play(0.1);
        assertTrue("once each", tooltips().isEmpty());

        close(); // a later launch: seen tooltips stay away, the others still show
        launch();
        // quiet() runs again because the relaunch replaced the level and the virus.
        quiet();
        startOn("hihloteckia");
        // The first-infection tooltip, not seen before the reset, shows again in the new launch.
        assertTrue(tooltips().toString(), tooltips().get(0).startsWith(string(R.string.FIRST_INFECTION_1)));
        Thread.sleep(560);
        tap(0.5f, 0.5f);
        // The virus-points tooltip, seen in the earlier launch, stays away.
        level.hudBar.updateDay(51);
        play(0.1);
        assertEquals(List.of(), tooltips());
        tapOn(level.traitsAbilitiesPanel.abilitiesTab.outerRect); // a tooltip over a window leaves input to it
        assertEquals(List.of(string(R.string.ABILITYWINDOW)), tooltips());
        Thread.sleep(560);
        tap(0.5f, 0.5f);
        assertFalse(level.tutorial.hasPending());
        // After the ability-window tooltip input stays off, because the window it sits over is
        // still open.
        assertFalse(level.inputEnabled);
        assertTrue(level.abilityWindow.visible);
        tapOn(GameView.crossBounds);
        assertTrue(level.inputEnabled);
        level.tutorial.showTooltip("modal", null);
        level.tutorial.showTooltipFlagged("not modal", null, false);
        // Two rounds dismiss the modal tooltip and then the one that is not modal.
        for (int i = 0; i < 2; i++) {
            frames(1);
            Thread.sleep(560);
            tap(0.5f, 0.5f);
        }
        assertFalse(level.tutorial.hasPending());
        assertTrue("a modal tooltip gives input back with one not modal after it", level.inputEnabled);
    }

    // ---- Rules ----

    @Test
    public void withinARegionInfectionGrowsOrShrinksAndKillsByTheSpreadAndDeathFormulas() throws Exception {
        startOn("hihloteckia");
        set(level.rates, "random", new Rolls(0.5));
        Country region = level.countries.get(0);
        // Two million infected give a spread large enough to check with a relative tolerance.
        region.infectedCount = 2e6;
        strongVirus();
        virus.mResistance = 0.3;
        // The expected values are computed before the update, since the update changes the
        // region's fields.
        double[] expected = expected(region, 0.5);
        level.rates.update(0.5);
        assertTrue("grows", expected[0] > 2e6);
        assertOutcome(expected, region);

        // Cold and heat below the region's levels make the damage term negative, so the infection
        // shrinks, and negative spread is scaled by 1.2.
        virus.mCold = virus.mHeat = 0.2;
        virus.mSpreadSpeed = 1;
        expected = expected(region, 0.5);
        assertTrue("shrinks", expected[0] < region.infectedCount);
        level.rates.update(0.5);
        assertOutcome(expected, region);

        region.population = 10;
        region.infectedCount = 10;
        // Ten people, all infected, with a deadliness of 5 give deaths of 10 × 5 × (1 −
        // resistance) × 5 × 0.1 × 0.5 = 12.5 × (1 − resistance), which passes ten while resistance
        // is under 0.2.
        virus.mDeadlyness = 5;
        level.rates.update(0.5);
        assertTrue("dies when the deaths reach everyone", region.isDead);
        assertEquals(0, region.population, 0);
        assertFalse(region.isInfected);
    }

    @Test
    public void infectionJumpsToANeighbourByLandSeaOrAirWithoutFallingBackOnAnotherRoute() throws Exception {
        startOn("hihloteckia");
        quietRegions();
        Country silo = level.countries.get(0), nook = level.countries.get(3);
        nook.infect();
        // a roll under the infected share, one under the migration rate, then the kind of route
        set(nook, "random", new Rolls(0.99, 0.5, 0.99, 0.99, 0.99, 0, 0, 0.3, 0.99, 0.99, 0.99, 0, 0, 0.7, 0.3, 0.99, 0.99, 0.99,
                0, 0, 0.7, 0.9));
        // Each update just over a second runs one spread check using the next scripted rolls.
        nook.update(1.01);
        assertFalse("above the infected share", level.countries.get(2).isInfected);
        nook.update(1.01);
        assertTrue("by land", level.countries.get(2).isInfected);
        nook.update(1.01);
        assertTrue("by sea", level.countries.get(4).isInfected);
        assertFalse(level.countries.get(7).isInfected);
        nook.update(1.01);
        assertTrue("by air", level.countries.get(7).isInfected);

        set(silo, "random", new Rolls(0.99, 0, 0, 0.7, 0.3)); // sea, which Silo lacks
        // The infected count before Silo's update, which must not change.
        int infected = (int) level.countries.stream().filter(region -> region.isInfected).count();
        silo.update(1.01);
        assertEquals(infected, level.countries.stream().filter(region -> region.isInfected).count());
    }

    @Test
    public void theScoreAndTheVirusPointsGrowByTheirOwnFormulas() throws Exception {
        GameScreen2.difficulty = 2; // hard: virus points x 0.8
        startOn("hihloteckia");
        for (Country region : level.countries) {
            // Infected at 0.3 of the maximum and people at 0.9 make the infected a third of the
            // living and the dead a tenth.
            region.infectedCount = region.maxPopulation * 0.3;
            region.population = region.maxPopulation * 0.9;
        }
        // Advancing the stats panel refreshes the percentages read below.
        level.statsPanel.advanceTime(10);
        double infected = level.statsPanel.getInfectedPercent() / 100, dead = level.statsPanel.getDeadPercent() / 100;
        assertEquals(1 / 3.0, infected, 1e-9);
        assertEquals(0.1, dead, 1e-9);
        // Score per second is 10 + 25/3 + 0.7 ≈ 19.03; points are (1.4 + 1/3 + 0.03) × 0.8 ≈ 1.41.
        double score = 10 + 25 * infected + 7 * dead, points = (1.4 + infected + 0.3 * dead) * 0.8;
        assertGain(score, points);
        level.hudBar.updateDay(201); // past 150 days, points shrink by 150 / (day - 1)
        // At day 201 the points are scaled by 150 / 200 = 0.75.
        assertGain(score, points * 150 / 200);
        level.panel.setVictoryPoints(300.5); // above 300, a quarter
        assertGain(score, points * 150 / 200 * 0.25);
    }

    @Test
    public void theDayCounterAdvancesOnceAGameSecondAndRollsTheDaysFigures() throws Exception {
        startOn("hihloteckia");
        // At fast speed each update adds its time to the day clock: 0.6 stays in day 1, and 1.2
        // ends it with 0.2 carried.
        game.update(0.6);
        assertEquals(1, level.hudBar.day, 0);
        game.update(0.6);
        assertEquals(2, level.hudBar.day, 0);
        double score = level.scoreDisplay.getScore();
        // 0.2 + 0.5 + 0.5 = 1.2 ends day 2 and carries 0.2 again.
        game.update(0.5);
        game.update(0.5);
        assertEquals(3, level.hudBar.day, 0);
        assertEquals("the score of the day just ended", level.scoreDisplay.getScore() - score, level.rates.lastScore, 1e-9);
        // 0.2 + 2.5 = 2.7 ends only one day, leaving 1.7 carried.
        game.update(2.5);
        assertEquals("one day a frame", 4, level.hudBar.day, 0);
        // 1.71 ends one more day and leaves 0.71, which the next 0.2 brings to 0.91.
        game.update(0.01);
        assertEquals("the rest carries over", 5, level.hudBar.day, 0);
        game.update(0.2); // 0.91 of a day
        assertEquals(5, level.hudBar.day, 0);
    }

    @Test
    public void regionActionsDoTheirWorkForTwelveSecondsAreRefusedOnADeadRegionAndCostsResetWithTheGame()
            throws Exception {
        startOn("barry");
        Country region = tappable().get(1);
        tapOn(region.bounds);
        // Tapping the world label opens the panel of the region selected by the previous tap.
        tapOn(level.worldLabel.outerRect); // the label opens the selected region's panel
        assertTrue(level.infoBoxes.visible);
        region.infect();
        region.infectedCount = 1000;
        double people = region.population, hygiene = region.medicalLevel, migration = region.spreadRate;
        List<CountryInfoBox> boxes = level.infoBoxes.abilityButtons;
        // 100 points pay 20 + 30 + 10 for the three actions below at their raised prices, leaving
        // 40.
        level.panel.setVictoryPoints(100);
        Thread.sleep(360);
        // Fear of the dead kills a fifth of the 1000 infected, 200 people, and adds 0.85 to the
        // spread rate.
        tapOn((RectF) field(boxes.get(2), "bounds")); // fear of the dead
        assertEquals(people - 200, region.population, 1e-6);
        assertEquals(800, region.infectedCount, 1e-6);
        assertEquals(migration + 0.85, region.spreadRate, 1e-9);
        tapOn((RectF) field(boxes.get(1), "bounds")); // hospital rife
        assertEquals(0.1, region.medicalLevel, 1e-9);
        // Natural shift clears the 800 infected while the population falls by 400 more, and sets
        // the natural resistance to 0.1.
        tapOn((RectF) field(boxes.get(0), "bounds")); // natural shift
        assertEquals(people - 600, region.population, 1e-6);
        assertEquals(0, region.infectedCount, 0);
        assertEquals(0.1, region.naturalResistance, 1e-9);
        assertEquals(40, level.panel.getVictoryPoints(), 1e-9);
        // Every action used once is now ten dearer.
        assertEquals(List.of(20.0, 40.0, 30.0), List.of(boxes.get(0).cost, boxes.get(1).cost, boxes.get(2).cost));

        region.kill();
        // A dead region refuses the action, charging nothing and leaving its cost.
        tapOn((RectF) field(boxes.get(0), "bounds"));
        assertEquals(string(R.string.alertbox_country_is_dead), alertText());
        assertEquals(40, level.panel.getVictoryPoints(), 1e-9);
        assertEquals(20, boxes.get(0).cost, 0);
        region.population = people;
        region.isDead = false;
        // 121 updates of 0.1 s run just past the twelve seconds the actions last, so hygiene and
        // migration return.
        for (int i = 0; i < 121; i++) region.update(0.1);
        assertEquals(hygiene, region.medicalLevel, 1e-9);
        assertEquals(migration, region.spreadRate, 1e-9);

        level.resetState();
        // Resetting the game restores the starting costs of 10, 30 and 20.
        assertEquals(List.of(10.0, 30.0, 20.0), List.of(boxes.get(0).cost, boxes.get(1).cost, boxes.get(2).cost));
    }

    @Test
    public void cureResearchAdvancesByItsFormulaAndACureClearsTheRegionForGood() throws Exception {
        startOn("hihloteckia");
        Country region = level.countries.get(0);
        // The noise enters the cure step as (0.4 + 1).
        virus.mNoise = 0.4;
        region.isDevelopingCure = true;
        // The research added per second; half a second adds half of it.
        double step = region.scienceLevel / 100 * 1.7 * (0.4 + 1) * 3 * (region.getPopulationRatio() + 0.2)
                * region.cureMultiplier * region.cureBoost * Country.cureSpeed * Country.talentCureSpeed * 5.7;
        region.update(0.5);
        assertEquals(step * 0.5, region.cureProgress, 1e-9);
        region.cureProgress = 50;
        region.routes.update(0.1);
        // 127 is half of 255 rounded down, matching progress of 50 out of 100.
        assertEquals("the bar fades in with the research", 127,
                ((Paint) field(field(region.routes, "statusBars"), "secondaryPaint")).getAlpha());
        // One more update carries progress over 100; it completes the cure and is held at 100.
        region.cureProgress = 99.99;
        region.update(0.5);
        assertTrue(region.isCureDeveloped);
        assertFalse(region.isDevelopingCure || region.isInfected);
        assertEquals(100, region.cureProgress, 0);
        assertTrue(posted().contains(region.name + " " + string(R.string.newsfeed_has_developed_cure)));
        // Six seconds of updates pass before the cured region is offered a new infection.
        for (int i = 0; i < 60; i++) region.update(0.1);
        region.infect();
        assertFalse("a cured region takes no infection", region.isInfected);
    }

    // ---- helpers ----

    /** Plays a level on the planet as Play does, after a return to the main menu if one runs. */
    private void load(String planet) throws InterruptedException {
        // A running level is first left through a restart, and the loader task must finish before
        // a new story starts.
        if (GameScreen2.started) {
            game.restartLevel();
            waitUntil(() -> game.loaderTask.getStatus() == AsyncTask.Status.FINISHED);
        }
        game.currentPlanet = planet;
        SoundManager.setSoundEffectsEnabled(true);
        AdDialog.hide();
        // Loading the story is how Play enters the level; the wait below ends once the level
        // reports it has started.
        game.loadStory(planet, false);
        waitUntil(() -> GameScreen2.started);
    }

    /** The harness's start on a planet, after a return to the main menu if a level runs. */
    private void startOn(String planet) throws Exception {
        if (GameScreen2.started) {
            game.restartLevel();
            waitUntil(() -> game.loaderTask.getStatus() == AsyncTask.Status.FINISHED);
        }
        game.currentPlanet = planet;
        // Unlike load, the harness's start is followed by fast speed and the start of a day.
        startLevel();
        fast();
        newDay();
    }

    /** The level's clocks at the start of a day, away from the loop's real-time frames. */
    private void newDay() throws Exception {
        set(level, "dayTime", 0.0);
        level.overlay.reset();
    }

    /** Runs the loop's updates for real seconds, in frames of 40 ms. */
    private void realTime(double seconds) {
        // 3.02 s rounds to 76 frames and 2 s to 50; the frame count is recomputed each pass but
        // never changes.
        for (int frame = 0; frame < Math.round(seconds / 0.04); frame++) game.update(0.04);
    }

    private void fast() {
        RectF speed = level.hudBar.bounds;
        // 26% of the HUD bar's width is the fast speed, a time scale of 1.
        tapAt(new float[] {speed.left + speed.width() * 0.26f, speed.centerY()});
    }

    private void strongVirus() {
        // Cold and heat tolerance above the region levels, a fast spread and some deadliness, so
        // the infection grows and kills.
        virus.mCold = virus.mHeat = 1.5;
        virus.mSpreadSpeed = 2.5;
        virus.mDeadlyness = 0.5;
        virus.mNoise = 0.5;
    }

    /** Regions roll nothing but what a test scripts. */
    private void quietRegions() throws Exception {
        // Rolls of 0.99 keep each region from spreading or starting research unless a test scripts
        // it.
        for (Country region : level.countries) set(region, "random", new Rolls(0.99));
        set(level.rates, "random", new Rolls(0.5));
    }

    /** The within-region spread, deaths and resistance of one step at rolls of 0.5: infected, people, resistance. */
    private double[] expected(Country c, double dt) {
        // The infected share of the region, from 0 to 1, which slows growth as it nears full.
        double share = c.getInfectionPercent() / 100;
        // The average of how far the virus exceeds the region's cold, heat and medical levels,
        // each weighted by that level.
        double damage = ((virus.mCold - c.coldLevel) * c.coldLevel + (virus.mHeat - c.heatLevel) * c.heatLevel
                + (virus.mSpreadSpeed - 1 - c.medicalLevel) * c.medicalLevel) / 3;
        // The damage is capped at 3, then scaled by spread speed and divided by the medical level.
        damage = Math.min(damage, 3) * virus.mSpreadSpeed / c.medicalLevel;
        // The virus's resistance offsets a sixth of its strength against the region's natural
        // resistance; the 0.5 is the fixed rates roll.
        double spread = damage * c.infectedCount * (1.05 - share) * (0.6 - (c.naturalResistance - virus.mResistance / 6))
                * 0.5 * (1.2 - share);
        // A negative spread, a shrinking infection, is made 20% stronger.
        if (spread < 0) spread *= 1.2;
        // The infected can never exceed the living.
        double infected = Math.min(c.infectedCount + spread * dt, c.population);
        // Deaths scale with the square of deadliness, weakened by the region's resistance.
        double deaths = infected * virus.mDeadlyness * (1 - c.naturalResistance) * virus.mDeadlyness * 0.1 * dt;
        double people = c.population - deaths;
        infected -= deaths;
        // Resistance grows with the infected share of the living, the region's scale and the
        // simulator's rate.
        return new double[] {infected, people,
                c.naturalResistance + infected / people / 130 * c.scale * InfectionSimulator.resistanceRate * dt};
    }

    private static void assertOutcome(double[] expected, Country region) {
        // The tolerance is relative, since the counts reach millions.
        assertEquals(expected[0], region.infectedCount, expected[0] * 1e-9);
        assertEquals(expected[1], region.population, expected[1] * 1e-9);
        assertEquals(expected[2], region.naturalResistance, 1e-12);
    }

    /** One second of the simulation adds these to the score and the virus points. */
    private void assertGain(double score, double points) {
        double before = level.scoreDisplay.getScore(), held = level.panel.getVictoryPoints();
        // One second of the rates update, the step that adds score and virus points.
        level.rates.update(1);
        assertEquals(score, level.scoreDisplay.getScore() - before, 1e-9);
        assertEquals(points, level.panel.getVictoryPoints() - held, 1e-9);
    }

    /** Runs the ticker until it has shown every queued message; returns the messages shown in turn. */
    private List<String> ticker() throws Exception {
        List<String> shown = new ArrayList<>();
        NewsFeed news = level.news;
        // 20000 frames of 0.04 s bounds the run if the ticker never empties.
        for (int frame = 0; frame < 20000; frame++) {
            set(news, "lastTime", 0L); // the wait of a second between messages
            news.advance(0.04);
            String text = (String) field(news, "text");
            // A message is recorded once, when the visible text changes from the last one
            // recorded.
            if ((Boolean) field(news, "visible") && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text)))
                shown.add(text);
            // Ends once nothing is shown and nothing waits.
            if (!(Boolean) field(news, "visible") && ((List<?>) field(news, "pending")).isEmpty()) break;
        }
        return shown;
    }

    private List<String> posted() throws Exception {
        // Messages already shown, followed by those still waiting.
        List<String> all = new ArrayList<>(level.news.messages);
        all.addAll((List<String>) field(level.news, "pending"));
        return all;
    }

    private List<String> tooltips() throws Exception {
        List<String> texts = new ArrayList<>();
        for (Object entry : (List<?>) field(level.tutorial, "queue")) texts.add(((TooltipEntry) entry).text);
        return texts;
    }

    private void pauseMenuIcon(String icon) throws Exception {
        // Opens the pause menu, taps the named icon and closes the menu with its cross, which must
        // leave it shut.
        tapOn(level.pauseMenu.menuButton.outerRect);
        tapOn(rect(level.pauseMenu, icon));
        tapOn(GameView.crossBounds);
        assertFalse(level.pauseMenu.open);
    }

    private List<Cloud> clouds() throws Exception {
        List<Cloud> all = new ArrayList<>();
        for (CloudLayer layer : (List<CloudLayer>) field(field(level, "clouds"), "puffs")) {
            layer.timer = 100; // no regrouping while measured
            all.addAll((List<Cloud>) field(layer, "clouds"));
        }
        return all;
    }

    private static float position(Cloud cloud) throws Exception {
        // Only the horizontal position, along which the clouds drift.
        return ((com.telvorio.pandemic.functions.PointF) field(cloud, "position")).x;
    }

    /** The first region whose touch area holds the point, as the level's hit test finds it. */
    private Country regionAt(float x, float y) throws Exception {
        // The region's private hit test is called by reflection, so the helper matches how the
        // level decides a tap.
        Method inside = Country.class.getDeclaredMethod("isInsideBounds", MotionEvent.class);
        inside.setAccessible(true);
        MotionEvent at = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        // List order decides overlaps: the first region whose area holds the point wins.
        for (Country region : level.countries) if ((Boolean) inside.invoke(region, at)) return region;
        return null;
    }

    /** Regions that a tap on their centre reaches. */
    private List<Country> tappable() throws Exception {
        List<Country> found = new ArrayList<>();
        for (Country region : level.countries)
            if (regionAt(region.bounds.centerX(), region.bounds.centerY()) == region) found.add(region);
        return found;
    }

    /** A map point beside every region. */
    private float[] beside() throws Exception {
        // Scans the map band from 15% to 65% of the height and 5% to 95% of the width in 2% steps,
        // returning the first point no region holds.
        for (float y = 0.15f; y < 0.65f; y += 0.02f)
            for (float x = 0.05f; x < 0.95f; x += 0.02f)
                if (regionAt(x * Start.WIDTH, y * Start.HEIGHT) == null)
                    return new float[] {x * Start.WIDTH, y * Start.HEIGHT};
        throw new AssertionError("no free point");
    }

    private void tapAt(float[] point) {
        // Pixels are turned into the screen fractions that tap() takes.
        tap(point[0] / Start.WIDTH, point[1] / Start.HEIGHT);
    }

    private void doubleTap(Country region) {
        float x = region.bounds.centerX(), y = region.bounds.centerY();
        long now = SystemClock.uptimeMillis();
        // All four events share one time stamp so the gesture reads as a double tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP})
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // One frame lets the level act on the gesture.
        frames(1);
    }

    /** Holds a finger on a region for the given milliseconds. */
    private void press(Country region, long millis) throws InterruptedException {
        float x = region.bounds.centerX(), y = region.bounds.centerY();
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(millis);
        // The up event's time is millis after the down, so the gesture reads as a hold of that
        // length.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    private Recorder draw() {
        Recorder canvas = new Recorder();
        level.draw(canvas);
        return canvas;
    }

    /** A shade of the night's blue, dark enough for midnight, was painted over the map. */
    private static boolean night(Recorder frame) {
        // Matches a fill with the night colour's RGB and an alpha above 100.
        return frame.paints.stream().anyMatch(color -> (color & 0xFFFFFF) == 0x000028 && Color.alpha(color) > 100);
    }

    private static String label(AlertBox box) throws Exception {
        return ((TextLabel) field(box, "titleText")).text;
    }

    /** A canvas that keeps the texts, fill colours and bitmaps drawn on it. */
    private static class Recorder extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Integer> paints = new ArrayList<>();
        final List<Bitmap> bitmaps = new ArrayList<>();

        Recorder() {
            // A screen-sized bitmap backs the canvas so calls that are not overridden have
            // somewhere to draw.
            super(Bitmap.createBitmap(Start.WIDTH, Start.HEIGHT, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawPaint(Paint paint) {
            // Whole-canvas fills, which is how the dimming and the night shade are found.
            paints.add(paint.getColor());
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
            // Only the matrix form of drawBitmap is recorded, which is the form the cloud check
            // relies on.
            bitmaps.add(bitmap);
        }
    }
}
