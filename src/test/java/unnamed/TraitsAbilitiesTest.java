/*
 * Drives a running level with taps and simulated time. It checks what buying traits and abilities
 * does to the virus, the victory points and the tutorial queue, and how Gaarg markers, ships,
 * shock waves and motherships change regions. Each test begins in startTheLevel, which installs
 * fixed Rolls as the random sources and sets one game second per second, so play(n) advances n
 * seconds. Helpers reach private rects and texts of the windows through field and rect, and sleep
 * past a window's tap delay before tapping it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.Start;
import com.telvorio.pandemic.objects.Virus;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Traits, abilities, Gaarg markers and ships, shock waves, motherships, planet bomb. */
public class TraitsAbilitiesTest extends GameHarness {

    /**
     * The level started for each test; every helper reads its windows, panels and regions.
     */
    private GameScreen2 level;
    private Virus virus;

    @Before
    public void startTheLevel() throws Exception {
        // Gaarg markers come only when a test asks for them; random events (tooltips, virus
        // changes at random moments) don't fire.
        EffectsManager.random = new Rolls(0.99, new int[0]);
        set(GameView.level.eventManager, "random", new Rolls(0, new int[0]));
        // The rolls are set before the level starts, so its first updates draw from them too.
        level = startLevel();
        virus = game.virus;
        RectF speed = level.hudBar.bounds; // the second speed: a game second per second
        // tap takes fractions of the screen, so the point is divided by Start.WIDTH and
        // Start.HEIGHT; 26 % across the speed bar picks the speed that the next line checks as
        // time scale 1.
        tap((speed.left + speed.width() * 0.26f) / Start.WIDTH, speed.centerY() / Start.HEIGHT);
        assertEquals(1, GameView.timeScale, 0);
    }

    // ---- Traits ----

    @Test
    public void traitsTabShowsTwoPagesOfCardsAndATapShowsTheCardsTextAndCost() throws Exception {
        tapOn(level.traitsAbilitiesPanel.traitsTab.outerRect);
        assertTrue(level.traitsWindow.visible);
        assertEquals(25, level.traitsWindow.upgrades.page1Talents.size());
        assertEquals(25, level.traitsWindow.upgrades.page2Talents.size());
        Thread.sleep(110); // the window ignores taps for 100 ms after opening
        tapOn(level.traitsWindow.upgrades.page1Talents.get(0).bounds);
        // Card text is the talent string, two *NL* line-break markers, then the cost in VP.
        assertEquals(string(R.string.talent_sneezing) + " *NL* *NL* Cost: 30VP", infoText());
        Paint text = (Paint) field(field(level.traitsWindow, "infoText"), "paint");
        float size = text.getTextSize();
        // A 300-word text must shrink the info font; tapping the short card text again must
        // restore the size rather than keep the shrunken one.
        level.traitsWindow.showInfo(String.join(" ", java.util.Collections.nCopies(300, "word")));
        assertTrue(text.getTextSize() < size);
        tapOn(level.traitsWindow.upgrades.page1Talents.get(0).bounds);
        assertEquals("a shorter text gets its size back", size, text.getTextSize(), 0);

        tapOn(tab("page2Tab"));
        // Index 24, the last card of the second page, is shift at 120 VP.
        UpgradeCard shift = level.traitsWindow.upgrades.page2Talents.get(24);
        tapOn(shift.bounds);
        assertEquals(string(R.string.talent_shift) + " *NL* *NL* Cost: 120VP", infoText());
        // Closing with the cross must both hide the window and hand input back to the level.
        tapOn(GameView.crossBounds);
        assertFalse(level.traitsWindow.visible);
        assertTrue(level.inputEnabled);
    }

    @Test
    public void buyingTalentsSpendsPointsAppliesTheirEffectsAndTheChainBonus() throws Exception {
        openTraits(); // the level stands still while the window is open
        double points = level.panel.getVictoryPoints(), spread = virus.mSpreadSpeed, cold = virus.mCold;
        double noise = virus.mNoise, deadliness = virus.mDeadlyness;
        buyCard(level.traitsWindow.upgrades.page1Talents.get(0)); // sneezing, 30
        assertTrue(level.traitsWindow.upgrades.page1Talents.get(0).purchased);
        // Sneezing alone costs 30 and adds 0.13 spread and 0.05 cold.
        assertEquals(points - 30, level.panel.getVictoryPoints(), 1e-9);
        assertEquals(spread + 0.13, virus.mSpreadSpeed, 1e-9);
        assertEquals(cold + 0.05, virus.mCold, 1e-9);
        // One card completes no chain, so nothing is queued for the tutorial yet.
        assertFalse(level.tutorial.hasPending());

        buyCard(level.traitsWindow.upgrades.page1Talents.get(1)); // coughing, 40
        buyCard(level.traitsWindow.upgrades.page1Talents.get(2)); // bronchitis, 60: completes the chain
        assertEquals(points - 130, level.panel.getVictoryPoints(), 1e-9);
        // Worked totals: 30 + 40 + 60 = 130 VP spent, and spread grows by 0.13 + 0.14 + 0.13 +
        // 0.02 = 0.42 over the three cards and the chain.
        assertEquals(spread + 0.13 + 0.14 + 0.13 + 0.02, virus.mSpreadSpeed, 1e-9);
        assertEquals(noise + 0.01 + 0.01 + 0.02 - 0.03, virus.mNoise, 1e-9);
        assertEquals(deadliness + 0.02 + 0.02, virus.mDeadlyness, 1e-9);
        // The tutorial's private queue must hold the chain bonus tooltip first.
        List<?> tooltips = (List<?>) field(level.tutorial, "queue");
        assertEquals(string(R.string.chain_bonus_1), ((TooltipEntry) tooltips.get(0)).text);

        Thread.sleep(560);
        tap(0.5f, 0.5f); // the tooltip goes
        // 240 VP is exactly time extension (100) plus brain drain (140).
        level.panel.setVictoryPoints(240);
        tapOn(tab("page2Tab"));
        buyCard(level.traitsWindow.upgrades.page2Talents.get(12)); // time extension, 100
        // startOffset starts at 1; time extension adds 90, and completing the chain adds another
        // 10, giving 101.
        assertEquals("the income shrinks 90 days later", 1 + 90, level.rates.startOffset, 0);
        buyCard(level.traitsWindow.upgrades.page2Talents.get(13)); // brain drain, 140: completes the chain
        assertEquals(1 + 90 + 10, level.rates.startOffset, 0);
    }

    @Test
    public void aTalentBuyIsRefusedWhenPointsAreShortOrTheCardIsAlreadyBought() throws Exception {
        UpgradeCard sneezing = level.traitsWindow.upgrades.page1Talents.get(0);
        openTraits();
        // 29 is one below sneezing's cost of 30, so the buy must be refused and leave points and
        // card unchanged.
        level.panel.setVictoryPoints(29);
        double spread = virus.mSpreadSpeed;
        buyCard(sneezing);
        assertEquals(string(R.string.alertbox_insufficient_points), alertText());
        assertFalse(sneezing.purchased);
        assertEquals(29, level.panel.getVictoryPoints(), 0);
        // The alert stays up 510 ms before the dismissing tap.
        dismissAlert(500);

        level.panel.setVictoryPoints(30);
        buyCard(sneezing);
        assertTrue("the exact cost is enough", sneezing.purchased);
        assertEquals(0, level.panel.getVictoryPoints(), 0);
        // Refilling points ensures the next refusal comes from the card being bought, not from its
        // cost.
        level.panel.setVictoryPoints(100);
        buyCard(sneezing);
        assertEquals(string(R.string.alertbox_already_purchased), alertText());
        assertEquals(100, level.panel.getVictoryPoints(), 0);
        assertEquals("the effect is applied once", spread + 0.13, virus.mSpreadSpeed, 1e-9);
    }

    @Test
    public void statsTabShowsTheVirusAndWorldFigures() throws Exception {
        openTraits();
        tapOn(tab("statsTab"));
        Object stats = field(level.traitsWindow, "statsWindow");
        // The left block holds the virus figures and the right block the world figures.
        String virusText = text(field(stats, "leftText"));
        String worldText = text(field(stats, "rightText"));
        // Spread speed appears as the gain over 1, so an mSpreadSpeed of 1.13 is formatted from
        // 0.13.
        assertTrue(virusText, virusText.contains(string(R.string.virusStats_SpreadSpeed) + " "
                + AppUtils.formatPercent(virus.mSpreadSpeed - 1) + " *NL* "));
        // The world text must end with the live count of infected regions out of all of them.
        long infected = level.countries.stream().filter(region -> region.isInfected).count();
        assertTrue(worldText, worldText.endsWith(string(R.string.virusStats_countries_infected) + " " + infected
                + " out of " + level.countries.size()));
    }

    // ---- Abilities ----

    @Test
    public void buyingAnAbilitySpendsPointsAndRunsItOnTheVirusWithItsRing() throws Exception {
        AbilityButton coughingFit = level.abilityWindow.abilities.get(0);
        openAbilities();
        double points = level.panel.getVictoryPoints(), spread = virus.mSpreadSpeed;
        // Selecting a button fills the ability text and cost label; the buy rect then buys the
        // selection.
        tapOn(abilityBounds(coughingFit));
        assertEquals(string(R.string.abilties_COUGHINGFIT), text(field(level.abilityWindow, "abilityText")));
        assertEquals("20 VP", ((TextLabel) field(level.abilityWindow, "costText")).text);
        tapOn(abilityBuy());
        assertEquals(string(R.string.alertbox_purchased_upgrade), alertText());
        assertEquals(points - 20, level.panel.getVictoryPoints(), 1e-9);
        assertTrue(Virus.checkAbilityActive(Virus.COUGHINGFIT));
        // A fresh coughing fit runs 30 s, adds 0.3 spread, and raises the next price from 20 to
        // 30.
        assertEquals(30, virus.getRemainingAbilityTime(Virus.COUGHINGFIT), 0);
        assertEquals(spread + 0.3, virus.mSpreadSpeed, 1e-9);
        assertEquals("each purchase raises the cost", 30, coughingFit.cost, 0);

        dismissAlert(100);
        tapOn(GameView.crossBounds);
        assertTrue(level.inputEnabled);
        // The ring is a full 360 degrees at the start; after 15 of its 30 seconds it should be
        // near 180, within 3 degrees.
        assertEquals(360, level.markers.getSweepAngle(Virus.COUGHINGFIT));
        play(15);
        assertEquals("the ring shows the time left", 180, level.markers.getSweepAngle(Virus.COUGHINGFIT), 3);
    }

    @Test
    public void anAbilityBuyWithTooFewPointsIsRefusedWithAnAlert() throws Exception {
        openAbilities();
        // 19 VP is one below coughing fit's cost of 20.
        level.panel.setVictoryPoints(19);
        tapOn(abilityBounds(level.abilityWindow.abilities.get(0)));
        tapOn(abilityBuy());
        assertEquals(string(R.string.alertbox_insufficient_points), alertText());
        assertFalse(Virus.checkAbilityActive(Virus.COUGHINGFIT));
        assertEquals(19, level.panel.getVictoryPoints(), 0);
    }

    @Test
    public void anAbilityRunsForItsTimeThenExpiresAndARebuyOnlyRenewsTheTime() throws Exception {
        double deadliness = virus.mDeadlyness;
        buyAbility(Virus.BURNOUT); // 10 s, deadliness +0.7
        closeAbilities();
        play(5);
        // After 5 of its 10 s, about 5 remain; the 0.25 tolerance allows for frame steps.
        assertEquals(5, virus.getRemainingAbilityTime(Virus.BURNOUT), 0.25);
        // Rebuying while it runs resets the time to the full 10 s without adding the bonus again.
        buyAbility(Virus.BURNOUT);
        assertEquals(10, virus.getRemainingAbilityTime(Virus.BURNOUT), 0);
        assertEquals("a running ability's bonus does not stack", deadliness + 0.7, virus.mDeadlyness, 1e-9);
        closeAbilities();
        // 8 s leaves 2 of the renewed 10, so it still runs; 3 more pass its end, and the
        // deadliness bonus must be taken back off.
        play(8);
        assertTrue(Virus.checkAbilityActive(Virus.BURNOUT));
        play(3);
        assertFalse(Virus.checkAbilityActive(Virus.BURNOUT));
        assertEquals(deadliness, virus.mDeadlyness, 1e-9);
        // Bought just before close, so the relaunch proves a running ability does not carry over.
        buyAbility(Virus.BURNOUT);
        close();
        launch(); // the app started again: its new virus runs no ability
        assertFalse(Virus.checkAbilityActive(Virus.BURNOUT));
    }

    // ---- Gaarg markers, ships, shock waves, motherships ----

    @Test
    public void strikeAndAidMarkersAppearOnRegionsAndGoWhenTheirTimeRunsOut() throws Exception {
        // Two uninfected regions that a tap on their centre reaches: the first gets the strike
        // marker, the second the aid marker.
        int[] regions = tappableRegions();
        Country strike = level.countries.get(regions[0]), aid = level.countries.get(regions[1]);
        int notifications = played(R.raw.sound_notification);
        // a spawn roll, the region, the kind (above 0.8 a strike) and the time (3 + 6 x roll)
        EffectsManager.random = new Rolls(0.99, regions, 0.05, 0.9, 0.5, 0.05, 0.1, 0.0);
        // Traced through the roll order above: the strike (kind 0.9) lasts 3 + 6 x 0.5 = 6 s and
        // the aid (kind 0.1) 3 + 6 x 0 = 3 s; 1.3 s lets both spawn.
        play(1.3);
        assertTrue(strike.hasStrikeTarget);
        assertFalse(strike.hasSupplyTarget);
        assertTrue(aid.hasSupplyTarget);
        // Each marker that appears plays one notification.
        assertEquals(notifications + 2, played(R.raw.sound_notification));
        // At 4.8 s the 3 s aid marker is gone but the 6 s strike remains; at 7.8 s the strike is
        // gone too.
        play(3.5);
        assertFalse("3 s for the aid marker", aid.hasSupplyTarget);
        assertTrue("6 s for the strike marker", strike.hasStrikeTarget);
        play(3);
        assertFalse(strike.hasStrikeTarget);
    }

    @Test
    public void tappingAMarkerSendsItsShipWhoseBombHurtsTheRegionOrWhoseCrateGivesPoints() throws Exception {
        int[] regions = tappableRegions();
        Country strike = level.countries.get(regions[0]), aid = level.countries.get(regions[1]);
        // The aid marker's last roll is 0.5 here, giving it 3 + 6 x 0.5 = 6 s instead of 3.
        EffectsManager.random = new Rolls(0.99, regions, 0.05, 0.9, 0.5, 0.05, 0.1, 0.5);
        play(1.3);
        tapOn(strike.bounds);
        // Tapping a marker removes it at once and sends exactly one ship.
        assertFalse(strike.hasStrikeTarget);
        assertEquals(1, EffectsManager.ships.size());
        double population = strike.population;
        runEffects();
        // Loss as a percent of maxPopulation: for example, 4000 lost of 100000 is 4 %, inside the
        // 2 to 6 range.
        double loss = (population - strike.population) / strike.maxPopulation * 100;
        assertTrue("2-6 % of the people: " + loss, loss >= 2 && loss < 6);
        assertTrue(played(R.raw.sound_strikeship_boost) > 0);
        assertTrue(played(R.raw.sound_bomb_hatch_opening) > 0);
        assertTrue(played(R.raw.sound_strikeship_bomb_explosion) > 0);

        tapOn(aid.bounds);
        assertFalse(aid.hasSupplyTarget);
        double points = level.panel.getVictoryPoints();
        runEffects();
        double gift = level.panel.getVictoryPoints() - points;
        assertTrue("2-7 virus points: " + gift, gift >= 2 && gift < 7);
        assertTrue(played(R.raw.sound_drop_ship) > 0);
        assertTrue(played(R.raw.sound_cash_register) > 0);
    }

    @Test
    public void theGaargStrikeAbilitySendsShockWavesThatHitRegions() throws Exception {
        buyAbility(Virus.GAARG_STRIKE);
        int waves = EffectsManager.shockWaves.size();
        assertTrue(waves >= 2 && waves <= 4);
        assertTrue(EffectsManager.ships.size() >= 2 && EffectsManager.ships.size() <= 4);
        // Targets are read before the run, since runEffects requires every shock wave to be gone
        // when it ends.
        Country[] targets = new Country[waves];
        for (int i = 0; i < waves; i++)
            targets[i] = (Country) field(EffectsManager.shockWaves.get(i), "target");
        // Full regions make each loss measurable against maxPopulation.
        for (Country region : level.countries)
            region.population = region.maxPopulation;
        runEffects();
        for (Country target : targets)
            assertTrue("at least the wave's 0.99 x 5 %", target.population <= target.maxPopulation * (1 - 0.0495) + 1);
        assertTrue(played(R.raw.sound_death_beam) > 0);
    }

    @Test
    public void theGaargBombAndBioBombAbilitiesBringTheMothership() throws Exception {
        buyAbility(Virus.GAARG_BOMB);
        assertEquals(1, EffectsManager.motherships.size());
        for (Country region : level.countries)
            region.population = region.maxPopulation;
        runEffects();
        for (Country region : level.countries) // 0.99 x 6 %
            assertEquals(region.name, region.maxPopulation * (1 - 0.0594), region.population, 1);

        closeAbilities();
        buyAbility(Virus.GAARG_BIOBOMB);
        assertEquals(1, EffectsManager.motherships.size());
        Country researching = level.countries.get(3);
        researching.cureProgress = 40;
        researching.naturalResistance = 0.8;
        runEffects();
        // The bio bomb halves both figures: cure progress 40 to 20, resistance 0.8 to 0.4.
        assertEquals(20, researching.cureProgress, 1e-9);
        assertEquals(0.4, researching.naturalResistance, 1e-9);
    }

    // ---- Planet bomb ----

    @Test
    public void thePlanetBombBuyGoesToTheStoreAndBombsNothingUnpaid() throws Exception {
        openTraits();
        tapOn(tab("bombTab"));
        // Cleared so that the wait below sees only the bundle this tap produces.
        BillingManager.purchaseBundle = null;
        // The bomb window's buy button area, given as fractions of the screen.
        tapOn(new RectF(0.36f * Start.WIDTH, 0.72f * Start.HEIGHT, 0.65f * Start.WIDTH, 0.84f * Start.HEIGHT));
        waitUntil(() -> BillingManager.purchaseBundle != null);
        frames(2);
        // km records the planet_bomb request but answers with no buy intent, so nothing is bombed.
        assertEquals(Arrays.asList("planet_bomb"), km.buyRequests());
        assertFalse(PlanetBombWindow.bombed);
        assertTrue(EffectsManager.nukes.isEmpty());
    }

    // ---- helpers ----

    /** Two uninfected regions whose centre lies in no region listed before them (those take the tap). */
    private int[] tappableRegions() {
        int[] found = new int[2];
        int count = 0;
        // Region 0 is never chosen; each later one is checked against all regions before it.
        for (int i = 1; i < level.countries.size() && count < 2; i++) {
            Country region = level.countries.get(i);
            boolean covered = region.isInfected;
            for (int j = 0; j < i; j++)
                covered |= level.countries.get(j).bounds.contains(region.bounds.centerX(), region.bounds.centerY());
            if (!covered) found[count++] = i;
        }
        // Fails rather than returning unfilled slots if fewer than two regions qualify.
        assertEquals(2, count);
        return found;
    }

    /** Runs and draws the effects, as the level's update and draw do, until all are over. */
    private void runEffects() {
        // A full-screen bitmap canvas gives draw a real target, as it has during a level.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Start.WIDTH, Start.HEIGHT, Bitmap.Config.ARGB_8888));
        // At most 5000 steps of 0.01, that is 50 s of effect time, so an effect that never ends
        // fails the assertion below instead of hanging.
        for (int step = 0; step < 5000 && !(EffectsManager.ships.isEmpty() && EffectsManager.bombs.isEmpty()
                && EffectsManager.bursts.isEmpty() && EffectsManager.motherships.isEmpty()
                && EffectsManager.shockWaves.isEmpty()); step++) {
            EffectsManager.update(0.01);
            EffectsManager.draw(canvas);
        }
        assertTrue(EffectsManager.ships.isEmpty() && EffectsManager.motherships.isEmpty()
                && EffectsManager.shockWaves.isEmpty() && EffectsManager.bursts.isEmpty());
    }

    private void openTraits() throws InterruptedException {
        tapOn(level.traitsAbilitiesPanel.traitsTab.outerRect);
        // 110 ms clears the window's 100 ms tap delay with a 10 ms margin.
        Thread.sleep(110);
    }

    private void buyCard(UpgradeCard card) throws Exception {
        tapOn(card.bounds);
        // A buy takes two taps: select the card, then the window's buy rect.
        tapOn(rect(level.traitsWindow, "buyRect"));
    }

    private void openAbilities() throws InterruptedException {
        tapOn(level.traitsAbilitiesPanel.abilitiesTab.outerRect);
        assertTrue(level.abilityWindow.visible);
        Thread.sleep(110);
    }

    private void closeAbilities() {
        tapOn(GameView.crossBounds);
    }

    /** Buys an ability through its window with enough points, and dismisses the purchase alert. */
    private void buyAbility(int id) throws Exception {
        openAbilities();
        // 1000 VP ensures the buy is not refused for cost, so the success alert follows.
        level.panel.setVictoryPoints(1000);
        for (AbilityButton button : level.abilityWindow.abilities)
            if (button.id == id) tapOn(abilityBounds(button));
        tapOn(abilityBuy());
        assertEquals(string(R.string.alertbox_purchased_upgrade), alertText());
        dismissAlert(100);
    }

    private RectF abilityBounds(AbilityButton button) throws Exception {
        return rect(button, "bounds");
    }

    private RectF abilityBuy() throws Exception {
        return rect(level.abilityWindow, "buyRect");
    }

    private RectF tab(String name) throws Exception {
        // Tabs are AlertBox objects, and their outer rect is the tap target.
        return ((AlertBox) field(level.traitsWindow, name)).outerRect;
    }

    private String infoText() throws Exception {
        return text(field(level.traitsWindow, "infoText"));
    }

    private static String text(Object block) throws Exception {
        return (String) field(block, "text");
    }

    private void dismissAlert(long shownFor) throws InterruptedException {
        // Waits out the alert's shown time plus 10 ms, then taps near the top-left corner; the
        // input handler must end up hidden.
        Thread.sleep(shownFor + 10);
        tap(0.02f, 0.02f);
        assertFalse(GameView.inputHandler.isVisible());
    }
}
