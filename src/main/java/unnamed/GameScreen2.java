/*
 * Runs one level of play. The constructor builds every HUD panel, window and effect. startGame
 * builds the world map for planetName and then either resets or restores saved state, and update,
 * draw and onTouch drive play each frame. The static started flag and the instance flags
 * initialized, canInteract, inputEnabled and infectAreaSelected gate those three methods: nothing
 * runs until started, and the simulation waits until a starting country is picked or a save is
 * loaded. Difficulty is applied by writing static tuning values on Country and InfectionSimulator,
 * and computeIncome turns the final score into a stored best score and victory points.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.engine.FunnyFactRandormator;
import com.telvorio.pandemic.objects.Virus;

import java.util.ArrayList;
import java.util.Random;

public class GameScreen2
{

    /** game progress **/
    public static boolean started = false;
    /**
     * Static, and replaced wholesale by the saved list in loadState, so every level shares the
     * same list object.
     */
    public static ArrayList<Boolean> flags = new ArrayList<>();
    /**
     * Set true once a save is restored or a starting country is picked, and false again by
     * resetState. update runs nothing while it is false.
     */
    private boolean initialized;
    public TutorialManager tutorial;

    /**
     * 0 is easy, 1 medium and 2 hard. Any other value makes applyDifficulty leave the previous
     * static tuning in place.
     */
    public static int difficulty = 1;

    public WorldStatsPanel worldStatsPanel;

    public CountryInfoPanel infoBoxes;

    /** the threaded load result **/
    private volatile RegionMap world;
    /** country data **/
    public volatile ArrayList<Country> countries = new ArrayList<>();
    /**  static map **/
    public volatile ConnectionRenderer mapRenderer;
    /** dynamic map **/
    public volatile OverlayLayer overlay;

    /** the level's planet **/
    public String planetName;

    /** Interactive UI elements **/
    public PauseMenu pauseMenu;
    public GameState traitsWindow;
    public AbilityWindow abilityWindow;
    public TraitsAbilitiesPanel traitsAbilitiesPanel;
    public SpeedControl hudBar;
    /** victory points display **/
    public VictoryPointsDisplay panel;
    public ScoreDisplay scoreDisplay;
    public AbilityOverlay markers;
    private MenuButton infectAreaButton;
    private Paint dimPaint = new Paint();

    public AlertBox worldLabel;
    public NewsFeed news;

    /** world statistics panel **/
    public StatsPanel statsPanel;
    public TierIndicators ribbon;

    private Clouds clouds;

    public InfectionSimulator rates;
    public BackgroundLayer backgroundLayer;
    private GameOverPanel gameOverPanel;
    public RandomEventManager eventManager;
    private FunnyFactRandormator facts;

    /** game time since the last day began **/
    private double dayTime;

    /**
     * canInteract gates drawing of the main map and HUD. When inputEnabled is false, update pauses
     * and touches go only to the modal windows and the pause menu.
     */
    public boolean canInteract, inputEnabled;

    private RandomEffects effects;

    public GameView app;

    /**
     * True once the Infect Area button has been pressed, or when a save is loaded. It hides the
     * dimmed prompt overlay.
     */
    private boolean infectAreaSelected;

    /** load or new game **/
    public boolean loadSave;

    /**
     * When set, computeIncome adds 10% to the score and clears it, so the bonus pays only once.
     */
    public static boolean bonusPending = false;

    private Random random = new Random();

    public GameScreen2(GameView app)
    {
        this.app = app;
        infectAreaSelected = false;
        PrefsManager.saveMaxFloat(this.app.currentPlanet, 1.0);
        started = false;

        effects = new RandomEffects(app);

        dimPaint.setColor(Color.BLACK);
        dimPaint.setAlpha(150);

        /** init sprite sheets **/
        EffectsManager.loadAnimations();

        panel = new VictoryPointsDisplay(app);
        traitsWindow = new GameState(app);
        scoreDisplay = new ScoreDisplay(app);
        hudBar = new SpeedControl(app);
        traitsAbilitiesPanel = new TraitsAbilitiesPanel(app);
        abilityWindow = new AbilityWindow(app);
        clouds = new Clouds(app);
        news = new NewsFeed(app);
        markers = new AbilityOverlay(app);
        ribbon = new TierIndicators(app);
        gameOverPanel = new GameOverPanel(app);
        eventManager = new RandomEventManager(app);
        facts = new FunnyFactRandormator();
        canInteract = true;
        inputEnabled = true;

        worldStatsPanel = new WorldStatsPanel(app);
        statsPanel = new StatsPanel(this.app);

        // The World label sits just above the infected rectangle. For example, with a screen width
        // of 1000 its bottom is 3 px above that rectangle and it is 50 px tall.
        RectF titleRect = new RectF(statsPanel.infectedRect.left,
                statsPanel.infectedRect.top - GameView.screenSize.x * 0.05f -
                        GameView.screenSize.x * 0.003f,
                statsPanel.infectedRect.right,
                statsPanel.infectedRect.top - GameView.screenSize.x * 0.003f);

        worldLabel = new AlertBox(titleRect, "World");

        pauseMenu = new PauseMenu(app, this);
        infoBoxes = new CountryInfoPanel(app);
        backgroundLayer = new BackgroundLayer(app);
        rates = new InfectionSimulator(app);

        tutorial = new TutorialManager(app);
        float buttonHeight = GameView.screenSize.y * 0.08f;
        // The Infect Area button spans 30% to 70% of screen width and starts at 42% of screen
        // height, 8% tall.
        RectF buttonRect = new RectF(GameView.screenSize.x * 0.3f, GameView.screenSize.y * 0.42f,
                GameView.screenSize.x * 0.7f, GameView.screenSize.y * 0.42f + buttonHeight);
        infectAreaButton = new MenuButton(app, app.context.getResources().getString(R.string.Infect_Area),
                buttonRect);

    }

    private void applyDifficulty()
    {
        //--easy
        if(difficulty == 0)
        {
            Country.statShift = -0.13;
            InfectionSimulator.incomeMultiplier = 1.0;
            InfectionSimulator.resistanceRate = 0.73;
            Country.cureSpeed = 0.95;
        }

        //--medium
        if(difficulty == 1)
        {
            Country.statShift = -0.0;
            InfectionSimulator.incomeMultiplier = 1.0;
            InfectionSimulator.resistanceRate = 1.0;
            Country.cureSpeed = 1.00;
        }

        //--hard
        if(difficulty == 2)
        {
            Country.statShift = .07;
            InfectionSimulator.incomeMultiplier = 0.80;
            InfectionSimulator.resistanceRate = 1.1;
            Country.cureSpeed = 1.05;
        }
    }

    /**
     * Requires startGame to have filled countries first. Every saved list is read by position in
     * the order of countries, so the save must list countries in that order and must not hold more
     * entries than there are countries.
     */
    public void loadState()
    {
        app.currentPlanet = app.saveManager.planetName;

        GameView.level.rates.peakInfection = app.saveManager.peakInfection;

        news.syncMessages();
        eventManager.triggeredEvents = SaveManager.triggeredEvents;
        difficulty = app.saveManager.difficulty;
        applyDifficulty();

        scoreDisplay.setScore(Double.valueOf(SaveManager.score));
        panel.setVictoryPoints(Float.valueOf(SaveManager.victoryPoints));

        int k = 0;

        // Columns per country: resistance, population, infected, cure progress, infected flag,
        // developing-cure flag.
        for(ArrayList<String> group : app.saveManager.countryStats)
        {
            countries.get(k).naturalResistance = Float.valueOf(group.get(0));
            countries.get(k).population =  Double.valueOf(group.get(1));
            countries.get(k).infectedCount = Double.valueOf(group.get(2));
            countries.get(k).cureProgress = Float.valueOf(group.get(3));
            countries.get(k).isInfected = Boolean.valueOf(group.get(4));
            countries.get(k).isDevelopingCure = Boolean.valueOf(group.get(5));
            k++;
        }

        flags = app.saveManager.boolFlags;

        // unlock is called on every card on both talent pages.
        for(UpgradeCard u : GameView.level.traitsWindow.upgrades.page1Talents)
        {
            u.unlock();
        }
        for(UpgradeCard u : GameView.level.traitsWindow.upgrades.page2Talents)
        {
            u.unlock();
        }

        int i = 0;
        for(Country c : countries)
        {
            c.landNeighbors = app.saveManager.countryNeighbors.get(i).get(0);
            c.seaNeighbors = app.saveManager.countryNeighbors.get(i).get(1);
            c.airNeighbors = app.saveManager.countryNeighbors.get(i).get(2);

            c.hasAirRoutes = app.saveManager.airRouteFlags.get(i);
            c.hasSeaRoutes = app.saveManager.seaRouteFlags.get(i);
            countries.get(i).checkRoutesClosed();
            i++;
        }

        statsPanel.setInfected(2.0);

        i = 0;
        for(CountryInfoBox b : infoBoxes.abilityButtons)
        {
            b.setCost(app.saveManager.countryActionCosts.get(i));
            i++;
        }

        // Passes the six saved bonus values to the virus, and the event manager keeps the same
        // list object.
        app.virus.addAttributes(app.saveManager.bonusValues.get(0),
                                app.saveManager.bonusValues.get(1),
                                app.saveManager.bonusValues.get(2),
                                app.saveManager.bonusValues.get(3),
                                app.saveManager.bonusValues.get(4),
                                app.saveManager.bonusValues.get(5));

        eventManager.bonusValues = app.saveManager.bonusValues;

        hudBar.updateDay(app.saveManager.day);
        // After unlock re-applied the talents, whose chain bonus is already marked as fired
        rates.startOffset = app.saveManager.startOffset;


        i = 0;
        for(AbilityButton b : GameView.level.abilityWindow.abilities)
        {
            b.setCost(app.saveManager.abilityCosts.get(i));
            i++;
        }

        // Stats are shifted after loading, as on a new game. A saved cure progress of 100 or more
        // marks the cure as developed.
        for(Country c : countries)
        {
            c.shiftStats();
            if(c.cureProgress >= 100) c.isCureDeveloped = true;
        }

        // Setting this lets update run at once, without asking for a starting area.
        initialized = true;
    }

    public void update(double delta)
    {
        // The simulation advances only when all five conditions hold, so any open alert or modal
        // window, or a missing starting area, pauses it.
        if(started && !GameView.inputHandler.isVisible() && canInteract && inputEnabled && initialized)
        {
            statsPanel.advanceTime(delta);
            app.virus.Update(delta);
            rates.update(delta);
            clouds.update(delta);
            overlay.update(delta);
            news.advance(delta);
            worldStatsPanel.advance(delta);
            eventManager.update(delta);
            effects.tick(delta);
            facts.checkForFact();

            // one game day per unit of game time
            dayTime += delta;
            // Only one day is taken per call. For example, a delta of 2.5 advances one day and
            // leaves 1.5, and the next call advances another.
            if(dayTime >= 1)
            {
                dayTime -= 1;
                hudBar.updateDay(hudBar.day + 1);
                rates.rollStats();
            }

            EffectsManager.update(delta);

            for(Country c : countries) c.update(delta);
        }
    }

    /**
     * Layer order runs background, map, clouds, overlay, countries, effects and then the HUD. The
     * windows after the canInteract block are drawn even when the main map is hidden.
     */
    public void draw(Canvas c)
    {
        if(started)
        {
            /** main screen **/
            if(canInteract)
            {
                backgroundLayer.draw(c);
                worldStatsPanel.draw(c);

                for (Country x : countries) x.draw(c);

                mapRenderer.draw(c);
                clouds.draw(c);
                overlay.draw(c);

                for (Country x : countries) x.drawCountry(c);

                EffectsManager.draw(c);

                pauseMenu.drawBackground(c);

                traitsAbilitiesPanel.draw(c);

                statsPanel.draw(c);
                worldLabel.draw(c);

                panel.draw(c);
                scoreDisplay.draw(c);
                hudBar.draw(c);
                worldStatsPanel.draw(c);
                markers.draw(c);
                ribbon.draw(c);
                news.draw(c);

                pauseMenu.draw(c);
                gameOverPanel.draw(c);
                // Until the starting area is chosen, the screen is dimmed and the Infect Area
                // prompt shown, except while a tutorial step or the pause menu is up.
                if(! infectAreaSelected && ! tutorial.hasPending() && ! pauseMenu.open)
                {
                    c.drawPaint(dimPaint);
                    infectAreaButton.draw(c);
                }
            }

            infoBoxes.draw(c);
            traitsWindow.draw(c);
            abilityWindow.draw(c);
            news.drawExpanded(c);

            if(!pauseMenu.open) tutorial.draw(c);
            RateDialog.draw(c);
        }
    }

    /**
     * Touches are routed by priority. The rating dialog always sees the event. A pending tutorial
     * step takes it next. Before area selection only the Infect Area button responds. After the
     * button, a release over a country starts the infection. Otherwise normal map input runs, or
     * the modal windows when input is disabled.
     */
    public void onTouch(MotionEvent e)
    {
        if(started)
        {
            RateDialog.onTouch(e);

            if(tutorial.hasPending())
            {
                tutorial.handleTouch(e);
            }
            else if( ! infectAreaSelected && ! tutorial.hasPending() && ! traitsWindow.visible && ! abilityWindow.visible
                    && ! infoBoxes.visible && ! news.hidden && ! pauseMenu.open)
            {
                if(infectAreaButton.onTouch(e))
                {
                    for(Country y : countries)
                    {
                        y.hideHighlight();
                    }

                    infectAreaSelected = true;
                }
            }
            else if( ! initialized && infectAreaSelected)
            {
                // Acts only on finger release, so a drag ending over a country also selects it.
                if( ! initialized && infectAreaSelected && MotionEvent.ACTION_UP == e.getAction())
                {
                    for (Country z : countries)
                    {
                        if (z.handleTouch(e))
                        {
                            // Initial infected value is uniform in [20, 50), and the same value is
                            // shown in the stats panel.
                            double d = (random.nextDouble() * 30) + 20;
                            z.infectFrom(d);
                            z.isHighlighted = true;
                            z.showTooHardTooltip();
                            app.virus.setAbility(Virus.GRACE);
                            statsPanel.setInfected(d);
                            statsPanel.refreshLabels();
                            initialized = true;
                            break;
                        }
                    }

                    // No country was under the release, so the player is prompted for 500 ms to
                    // pick one.
                    if(!initialized && started) GameView.inputHandler.show(app.context.getResources().getString(R.string.alertbox_please_select_starting_area), 500L);
                }

            }
            else if(!GameView.inputHandler.isVisible() )
            {
                if(canInteract && inputEnabled)
                {
                    // Highlights clear on press, and the first country reporting a hit becomes the
                    // selection. Long-press is offered to every country.
                    if (MotionEvent.ACTION_DOWN == e.getAction()) { for (Country x : countries) x.hideHighlight(); }
                    boolean selected = false;
                    for (Country y : countries)
                    {
                        if ( y.handleTouch(e))
                        {
                            statsPanel.setSelected(y);
                            selected = true;
                            break;
                        }
                    }

                    for (Country z : countries) {  z.handleLongPress(e); }

                    traitsAbilitiesPanel.handleTouch(e);
                    hudBar.handleTouch(e);
                    news.handleTouch(e);

                    // Tapping the World label opens the info panel only when a country is
                    // selected.
                    if(worldLabel.isTapped(e)) if(statsPanel.selected != null) infoBoxes.show(statsPanel.selected);
                    if (MotionEvent.ACTION_UP == e.getAction())
                    {
                        // A release that hit no country clears the selection.
                        if( ! selected) statsPanel.setSelected(null);
                    }
                }
                else if(!inputEnabled)
                {
                    traitsWindow.onTouch(e);
                    abilityWindow.onTouch(e);
                    news.handleExpandedTouch(e);
                    infoBoxes.onTouch(e);
                    gameOverPanel.handleTouch(e);
                }
                // The pause menu gets every touch that reaches this branch, whichever of the two
                // paths above ran.
                pauseMenu.handleTouch(e);
            }
        }
    }

    public void showMessage(String msg)
    {
        // Messages are shown only after play has begun. Each one also opens the results panel.
        if(initialized)
        {
            GameView.inputHandler.show(msg, 1350L);
            gameOverPanel.showResults();
        }
    }

    /** set up a new or saved game **/
    public void startGame(boolean savedGame)
    {
        // Called from GameLoadTask on its background thread. The old map is released and its
        // references are dropped before the new map for planetName is built. Those fields are
        // volatile so the drawing thread sees the new objects.
        AppUtils.nextCountryIndex = AppUtils.nextCardIndex = 0;

        if (world != null)  world.release();
        world = null;
        countries = null;
        mapRenderer = null;
        overlay = null;
        countries = null;

        System.gc();

        //** startup **//
        world = new RegionMap(app, planetName);
        countries = world.regions;
        mapRenderer = new ConnectionRenderer(countries);
        overlay = new OverlayLayer(planetName);

        // Both paths call resetState first, which needs the new countries and overlay to exist. A
        // save then overwrites the defaults.
        loadSave = savedGame;

        if(loadSave)
        {
            resetState();
            loadState();
        }
        else
        {
            resetState();
            for(Country c : countries)
            {
                c.shiftStats();
            }
        }

        MusicPlayer.startBackground();

        /** show intro tooltips once **/
        if( ! PrefsManager.getBoolean("tooltip"))
        {
            tutorial.queueTutorial();
            tutorial.resetTooltips();
            SoundManager.setSoundEffectsEnabled(true);
            PrefsManager.saveBoolean("tooltip", true);
        }
        else tutorial.loadTooltips(); // those not seen in earlier launches still show
    }

    public void resetDialogs()
    {
        pauseMenu.openMenu();
    }

    /** compute the final score and the victory points earned **/
    public double[] computeIncome(boolean addToWallet)
    {
        // Example: scoreDisplay 1000 with bonusPending gives 1100; a dead percent of 5 adds 500. A scaled
        // score of 24000 pays 200 points, and any score above 48000 pays the cap of 400.
        double score = scoreDisplay.getScore();

        // Example: a score of 1000 with the bonus gives 1100.
        if(bonusPending) score = score + (score * .10f);
        bonusPending = false;

        // A score of 1 or less is clamped to 1 and gets no dead or wipe bonus.
        if(score > 1)
        {
            if(statsPanel.getDeadPercent() > 1)
            {
                score += statsPanel.getDeadPercent() * 100;
            }

            // A near-total wipe adds 20000, and a day under 400 adds (400 - day) * 50, e.g.
            // day 100 adds 15000.
            if(statsPanel.getAlivePercent() < .01 && scoreDisplay.getScore() > 3){
                score += 20000;

                PrefsManager.markDead(app.currentPlanet);

                double difficultyBonus = 400.0 - hudBar.day;
                if(difficultyBonus > 0)
                {
                    score += difficultyBonus * 50;
                }
            }
        }
        else score = 1;

        // Easy scales by 0.7 and hard by 1.3. For example, 10000 becomes 7000 or 13000.
        if(GameScreen2.difficulty == 0) score = score * .7;
        else if(GameScreen2.difficulty == 2) score = score * 1.3;

        // Enabling any of these three mods forces the score to 1, so at most 1/120 of a point is
        // paid.
        if(SuperModScreen.modsById.get(SuperModScreen.futureLatch).enabled ||
                SuperModScreen.modsById.get(SuperModScreen.richMan).enabled ||
                    SuperModScreen.modsById.get(SuperModScreen.superiorSupport).enabled ) score = 1;

        // The result is stored under planetName as that planet's best. When addToWallet is false
        // no money is added and points stays 0.
        PrefsManager.saveMaxFloat(planetName, score);

        double points = 0;

        if(addToWallet)
        {
            if (score / 120 > 400)
            {
                PrefsManager.addMoney(400f);
                points = 400;
            }
            else
            {
                points = score / 120;
                PrefsManager.addMoney((float) (score / 120));
            }
        }
        // Returns {final score, victory points paid}.
        return new double[] {score, points};
    }

    /**
     * Called after loading finishes. For a saved game the starting area counts as already chosen,
     * so the Infect Area prompt is skipped.
     */
    public void enable()
    {
        started = true;
        if(loadSave) infectAreaSelected = true;
        inputEnabled = true;
    }

    /**
     * called forcing game loop player actions to their default state
     */
    public void resetState()
    {
        /** difficulty **/
        applyDifficulty();

        EffectsManager.reset();

        RandomEventManager.spawnEnabled = false;

        SaveGame.newSave = false;

        app.virus.resetVirusToBase();
        AbilityButton.cooldown = 0;
        eventManager.eventChanceBonus = 0;
        rates.totalScore = 0;
        rates.cumulativeDeaths = 0;
        for(Country c : countries) c.reset();
        panel.setVictoryPoints(150.0);
        scoreDisplay.reset();
        hudBar.reset();
        dayTime = 0;
        rates.startOffset = 1;
        infoBoxes.resetAbilities();
        news.clear();
        abilityWindow.refresh();
        traitsWindow.upgrades.updateTalents();

        panel.multiplier = 1;

        rates.cumulativeDeaths= 0;
        eventManager.eventChanceBonus = 0;
        PlanetBombWindow.bombed = false;

        worldStatsPanel.refresh();
        statsPanel.reset();
        overlay.reset();
        worldStatsPanel.refresh();
        eventManager.reset();

        effects.applyPassives();
        effects.refreshTraits();

        pauseMenu.open = false;

        // Leaves the level waiting for a starting area, and update stays idle until loadState or a
        // country pick sets initialized.
        initialized = false;
        inputEnabled = true;
        infectAreaSelected = false;
    }

}
