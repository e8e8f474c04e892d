/*
 * Rolls one-shot random events for the running game and grants one-time chain bonuses once sets of
 * talents are bought. update() adds up frame time. Each time the total passes one second, it rolls
 * a separate chance for each event. An event that passes its roll changes the virus, victory
 * points or countries, then marks its key in triggeredEvents so it is skipped afterwards.
 * applyChainBonuses() uses the same map to grant each talent chain once. bonusValues tallies the
 * stat changes per slot, and reset() clears both the flags and the tallies.
 */
package unnamed;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.objects.Virus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class RandomEventManager {

    private GameView game;
    private Random random;
    /**
     * Scratch index shared by the teleportation and wave-of-death picks.
     */
    private int randomIndex;

    /**
     * Set by the careless-scientist event when a country developing a cure is found; only reset()
     * clears it.
     */
    private boolean scientistFound = false;
    private int scientistIndex;

    /**
     * Subtracted from most event thresholds. A bonus of 0.005 turns 0.995 into 0.99, which doubles
     * a 0.5% roll to 1% per second. The spawn roll ignores it.
     */
    public double eventChanceBonus = 0;

    /**
     * Sums dt until it passes 1. It then goes back to 0, so any excess over one second is dropped.
     */
    private double accumulatedTime;

    // event names
    public String alienTvEvent = "alien_tv";
    public String alienAidEvent = "alien_aid";
    public String accidentalModificationEvent = "accidental_modification";
    public String virusTeleportationEvent = "virus_teleportation";
    public String waveOfDeathEvent = "wave_of_death";
    public String randomMutationEvent = "random_mutation_1";
    public String horneyBreakoutEvent = "horney_breakout";
    public String randomCureEvent = "random_cure";
    public String randomBuffEvent = "random_buff_2";
    public String vomittingSweatingChain = "vomitting_sweating_chain";
    public String randomConnectionEvent = "random_connection";
    public String migrationDrugChain = "migration_drug_chain";
    public String redChain = "red_chain";
    public String timeExtensionBrainDrain = "time_extention_brain_drain";
    public String swapsterOverdrive = "swapster_overdrive";
    public String talentFirstSpreadRow = "talent_first_spread_row";
    public String talentSecondSpreadRow = "talent_second_spread_row";
    public String naturalResistance = "natural_resistance";
    public String heatBuff = "heat_buff";
    public String coldBuff = "cold_buff";
    public String waterborneChain = "waterbourne_chain";
    public String airborneChain = "airbourne_chain";
    public String deathBonus = "death_bonus";

    /**
     * Maps an event or chain key to whether it has fired. Keys get added lazily with false by
     * isEventTriggered.
     */
    public Map<String, Boolean> triggeredEvents;

    /**
     * Six running tallies of stat changes: slot 0 holds the cold chain's heat, 1 the heat chain's
     * heat, 2 resistance, 3 spread speed, 4 noise and 5 lethality.
     */
    public ArrayList<Double> bonusValues;

    public static boolean spawnEnabled = false;

    public RandomEventManager(GameView ref) {
        game = ref;
        accumulatedTime = 0;
        random = new Random();
        randomIndex = 0;
        triggeredEvents = new HashMap<String, Boolean>();
        bonusValues = new ArrayList<Double>();

        // Six zeros are needed so that set() on slots 0 to 5 works; set() on an empty list throws
        // IndexOutOfBoundsException.
        Collections.addAll(bonusValues, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
    }

    /**
     * Returns true at the first card with this name that is purchased, searching page 1 and then
     * page 2. An unpurchased match on page 1 still lets page 2 be checked.
     */
    private boolean isTalentUnlocked(String s) {
        UpgradeCard uc;
        Iterator<UpgradeCard> i1 = GameView.level.traitsWindow.upgrades.page1Talents.iterator();
        while (i1.hasNext()) {
            uc = i1.next();

            if (uc.name.equals(s) && uc.purchased) {
                return true;
            }
        }

        Iterator<UpgradeCard> i2 = GameView.level.traitsWindow.upgrades.page2Talents.iterator();
        while (i2.hasNext()) {
            uc = i2.next();
            if (uc.name.equals(s) && uc.purchased) {
                return true;
            }
        }
        return false;
    }

    public void reset() {
        // Replaces the list object rather than zeroing it, so references held elsewhere keep the
        // old tallies.
        bonusValues = new ArrayList<Double>();
        Collections.addAll(bonusValues, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
        scientistFound = false;

        // Overwriting values of existing keys is not a structural change, so the keySet iteration
        // does not fail. Only flags and tallies are cleared; virus fields already changed keep
        // their values.
        for (String key : triggeredEvents.keySet()) {
            triggeredEvents.put(key, false);
        }
    }

    public void update(double dt) {
        accumulatedTime += dt;
        // At dt 0.016 per frame, the total first passes 1 on the 63rd frame (1.008), so one set of
        // rolls happens per simulated second.
        if (accumulatedTime > 1) {
            accumulatedTime = 0;
            // Alien TV needs more than 20% infected and a roll above 0.96, about a 4% chance per
            // second, and grants 15 victory points.
            if (GameView.level.statsPanel.getInfectedPercent() > 20 && random.nextDouble() > (0.96 - eventChanceBonus) && !isEventTriggered(alienTvEvent)) {
                // The tooltip is optional, but the reward and flag below still apply without a
                // tutorial.
                if (GameView.level.tutorial != null) {
                    GameView.level.tutorial.showTooltip(game.context.getResources().getString(R.string.alien_tv_1) + " " + AppUtils.formatWhole(GameView.level.statsPanel.total) + game.context.getResources().getString(R.string.alien_tv_2), null);
                }
                GameView.level.panel.addVictoryPoints(15);
                triggeredEvents.put(alienTvEvent, true);
            }
            // Alien aid has a 0.5% base chance per second and grants 10 victory points.
            if (random.nextDouble() > (0.995 - eventChanceBonus) && !isEventTriggered(alienAidEvent)) {
                if (GameView.level.tutorial != null) {
                    GameView.level.tutorial.showTooltip(game.context.getResources().getString(R.string.alien_aid_1) + " " + AppUtils.formatWhole(GameView.level.statsPanel.total) + game.context.getResources().getString(R.string.alien_aid_2), null);
                }
                GameView.level.panel.addVictoryPoints(10);
                triggeredEvents.put(alienAidEvent, true);

            }
            // Raises spread speed by 0.03 and records the same amount in slot 3.
            if (random.nextDouble() > (0.995 - eventChanceBonus) && !isEventTriggered(accidentalModificationEvent)) {

                if (GameView.level.tutorial != null) {
                    GameView.level.tutorial.showTooltip(game.context.getResources().getString(R.string.Accidental_Modification), null);
                }
                game.virus.mSpreadSpeed += 0.03;
                bonusValues.set(3, bonusValues.get(3) + 0.03);
                triggeredEvents.put(accidentalModificationEvent, true);
            }

            if (random.nextDouble() > (0.995-eventChanceBonus) && !isEventTriggered(virusTeleportationEvent)) {
                if (GameView.level.tutorial != null) {
                    GameView.level.tutorial.showTooltip(game.context.getResources().getString(R.string.virus_teleportation), null);
                }
                // The loop only bounds the number of tries to the country count. Each try picks a
                // random country and infects the first uninfected one found. If every pick is
                // already infected, nothing changes, but the event is still flagged.
                for (Country c : GameView.level.countries) {
                    randomIndex = random.nextInt(GameView.level.countries.size());
                    if (!GameView.level.countries.get(randomIndex).isInfected) {
                        GameView.level.countries.get(randomIndex).infect();
                        break;
                    }
                }
                triggeredEvents.put(virusTeleportationEvent, true);
            }
            // Fires only after day 30 and with infection above 20. It halves the population
            // of the first infected country picked, or of none if no pick is infected.
            if (random.nextDouble() > (0.995-eventChanceBonus) && !isEventTriggered(waveOfDeathEvent) && GameView.level.hudBar.day > 30 && GameView.level.statsPanel.getInfectedPercent() > 20) {
                if (GameView.level.tutorial != null) {
                    GameView.level.tutorial.showTooltip(game.context.getResources().getString(R.string.wave_of_death), null);
                }
                // Uses the same bounded-tries pattern as teleportation, stopping at the first
                // infected pick.
                for (Country c : GameView.level.countries) {
                    randomIndex = random.nextInt(GameView.level.countries.size());
                    if (GameView.level.countries.get(randomIndex).isInfected) {
                        // Only population is halved; infectedCount is left as it is here.
                        GameView.level.countries.get(randomIndex).population *= 0.5;
                        break;
                    }
                }

                triggeredEvents.put(waveOfDeathEvent, true);
            }

            // Random mutation is possible only after day 5 and adds 0.04 spread speed, tallied in
            // slot 3.
            if (GameView.level.hudBar.day > 5) {
                if (random.nextDouble() > (0.995-eventChanceBonus) && !isEventTriggered(randomMutationEvent)) {
                    if (GameView.level.tutorial != null) {
                        GameView.level.tutorial.showTooltip(game.context.getResources().getString(R.string.random_mutation_1), null);
                    }
                    game.virus.mSpreadSpeed += 0.04;
                    bonusValues.set(3, bonusValues.get(3) + 0.04);
                    triggeredEvents.put(randomMutationEvent, true);
                }
            }

            if (GameView.level.hudBar.day > 10) {
                // The breakout is possible only after day 10.
                if (random.nextDouble() > (0.995-eventChanceBonus) && !isEventTriggered(horneyBreakoutEvent)) {
                    if (GameView.level.tutorial != null) {
                        GameView.level.tutorial.showTooltip(game.context.getResources().getString(R.string.horney_breakout), null);
                    }
                    // When events are blocked, the tooltip still shows and the flag is still set,
                    // so the event is used up without its ability.
                    if (!Virus.eventsBlocked) {
                        game.virus.setAbility(Virus.LIBIDOCRAZY);
                    }
                    triggeredEvents.put(horneyBreakoutEvent, true);
                }
            }

            if (GameView.level.hudBar.day > 30) {
                // Careless scientist is possible only after day 30.
                if (random.nextDouble() > (0.995-eventChanceBonus) && !isEventTriggered(randomCureEvent)) {
                    // Takes the first country in list order that is developing a cure.
                    for (Country c : GameView.level.countries) {
                        if (c.isDevelopingCure) {
                            scientistFound = true;
                            scientistIndex = c.index;
                            break;
                        }
                    }
                    // If no country is developing a cure, nothing is flagged, so the event can
                    // succeed on a later roll.
                    if (scientistFound) {
                        if (GameView.level.tutorial != null) {
                            // This uses c.index as a position in countries, so each country's
                            // index must match its place in the list.
                            GameView.level.tutorial.showTooltip(game.context.getResources().getString(R.string.careless_scientist_1) + " " + GameView.level.countries.get(scientistIndex).name + " " + game.context.getResources().getString(R.string.careless_scientist_2), null);
                        }
                        GameView.level.countries.get(scientistIndex).isDevelopingCure = false;
                        GameView.level.countries.get(scientistIndex).cureProgress = 0;
                        triggeredEvents.put(randomCureEvent, true);
                    }
                }
            }

            // This roll uses a fixed 0.97, about 3% per second, and sets no flag, so it can repeat
            // every second. It may also pick a country that is already infected.
            if (random.nextDouble() > 0.97 && spawnEnabled) {

                GameView.level.countries.get(random.nextInt(GameView.level.countries.size())).infect();
            }

            // random buff
            if (GameView.level.hudBar.day < 30) {
                // Requires a day below 30, spread speed under 2.5 and noise above 0.03 before
                // lowering noise by 0.05.
                if (game.virus.mSpreadSpeed < 2.5 && game.virus.mNoise > 0.03f) {
                    // The flag is set only when this roll succeeds, so the event stays open while
                    // the gates above fail.
                    if (random.nextDouble() > (0.995-eventChanceBonus) && !isEventTriggered(randomBuffEvent)) {
                        if (GameView.level.tutorial != null) {
                            GameView.level.tutorial.showTooltip(game.context.getResources().getString(R.string.random_buff_2), null);
                        }
                        // Noise can drop below zero: 0.04 becomes -0.01. Slot 4 records +0.05 for
                        // this.
                        game.virus.mNoise -= 0.05;
                        bonusValues.set(4, bonusValues.get(4) + 0.05);
                        triggeredEvents.put(randomBuffEvent, true);

                    }
                }
            }
            // Random connection can occur on any day and, like the breakout, is used up even when
            // events are blocked.
            if (random.nextDouble() > (0.995-eventChanceBonus) && !isEventTriggered(randomConnectionEvent)) {
                if (GameView.level.tutorial != null) {
                    GameView.level.tutorial.showTooltip(game.context.getResources().getString(R.string.random_connection), null);
                }
                if (!Virus.eventsBlocked) {
                    game.virus.setAbility(Virus.RANDOM_CONNECTION);
                }
                triggeredEvents.put(randomConnectionEvent, true);
            }
        }
    }

    /**
     * Has a side effect: an unknown key is stored as false, which lets reset() reach it later.
     * Only true and false are stored, so unboxing the value cannot meet null.
     */
    public boolean isEventTriggered(String event) {
        boolean eventTriggered = false;
        if (triggeredEvents.containsKey(event)) {
            eventTriggered = triggeredEvents.get(event);
        } else {
            triggeredEvents.put(event, false);
        }
        return eventTriggered;
    }

    /**
     * Each chain checks its flag first and then its talents. Calling this repeatedly grants each
     * chain once until reset() clears the flags.
     */
    public void applyChainBonuses () {
        if (!isEventTriggered(this.swapsterOverdrive)) {
            // Needs all three talents; && stops at the first one missing.
            if (isTalentUnlocked("talent_sneezing") && isTalentUnlocked("talent_coughing") && isTalentUnlocked("talent_bronchitis")) {
                if (GameView.level.tutorial != null) {
                    GameView.level.tutorial.showTooltipFlagged(game.context.getResources().getString(R.string.chain_bonus_1), null, false);
                }
                // Lowers noise by 0.03 and raises spread and lethality by 0.02 each. Slot 4
                // records this noise change as -0.03.
                game.virus.mNoise -= 0.03;
                game.virus.mSpreadSpeed += 0.02;
                game.virus.mDeadlyness += 0.02;

                bonusValues.set(4, bonusValues.get(4) - 0.03);
                bonusValues.set(3, bonusValues.get(3) + 0.02);
                bonusValues.set(5, bonusValues.get(5) + 0.02);
                triggeredEvents.put(swapsterOverdrive, true);
            }
        }


        // These nested checks act the same as joining the three talents with &&.
        if (!isEventTriggered(talentFirstSpreadRow)) {
            if (isTalentUnlocked("talent_sweating")) {
                if (isTalentUnlocked("talent_fever")) {
                    if (isTalentUnlocked("talent_vomiting")) {
                        if (GameView.level.tutorial != null) {
                            GameView.level.tutorial.showTooltipFlagged(game.context.getResources().getString(R.string.chain_bouns_2), null, false);
                        }
                        game.virus.mSpreadSpeed += 0.03;
                        game.virus.mDeadlyness += 0.02;
                        bonusValues.set(3, bonusValues.get(3) + 0.03); // spread
                        bonusValues.set(5, bonusValues.get(5) + 0.02); // lethality
                        triggeredEvents.put(talentFirstSpreadRow, true);
                    }
                }
            }
        }

        if (!isEventTriggered(naturalResistance)) {
            if (isTalentUnlocked("talent_natural_1") && isTalentUnlocked("talent_natural_2")) {
                // Raises resistance by 0.05, tallied in slot 2.
                game.virus.mResistance += 0.05;
                bonusValues.set(2, bonusValues.get(2)+0.05);
                triggeredEvents.put(naturalResistance, true);
            }
        }

        if (!isEventTriggered(heatBuff)) {
            if (isTalentUnlocked("talent_heat_1") && isTalentUnlocked("talent_heat_2") && isTalentUnlocked("talent_heat_3")) {
                // Adds 0.10 heat, tallied in slot 1.
                game.virus.mHeat += 0.10;
                bonusValues.set(1, bonusValues.get(1)+0.10);
                triggeredEvents.put(heatBuff, true);
            }
        }

        if (!isEventTriggered(coldBuff)) {
            if (isTalentUnlocked("talent_cold_1") && isTalentUnlocked("talent_cold_2") && isTalentUnlocked("talent_cold_3")) {
                // The cold chain raises the same mHeat as the heat chain but is tallied
                // in slot 0 rather than slot 1.
                game.virus.mHeat += 0.10;
                bonusValues.set(0, bonusValues.get(0)+0.10);
                triggeredEvents.put(coldBuff, true);
            }
        }

        if (!isEventTriggered(waterborneChain)) {
            if (isTalentUnlocked("talent_waterbourne_1") && isTalentUnlocked("talent_waterbourne_2") && isTalentUnlocked("talent_waterbourne_3")) {
                // Adds 0.06 spread speed, tallied in slot 3.
                game.virus.mSpreadSpeed += 0.06;
                bonusValues.set(3, bonusValues.get(3) + 0.06); // spread
                triggeredEvents.put(waterborneChain, true);
            }
        }

        if (!isEventTriggered(airborneChain)) {
            if (isTalentUnlocked("talent_airbourne_1") && isTalentUnlocked("talent_airbourne_2")) {
                // Needs only two talents and adds 0.06 spread speed, like the waterborne chain.
                game.virus.mSpreadSpeed+=0.06;
                bonusValues.set(3, bonusValues.get(3) + 0.06); // spread
                triggeredEvents.put(airborneChain, true);
            }
        }

        if (!isEventTriggered(deathBonus)) {
            if (isTalentUnlocked("talent_heart") && isTalentUnlocked("talent_enchphalitis") && isTalentUnlocked("talent_death")) {
                // The largest single lethality gain, 0.10, tallied in slot 5.
                game.virus.mDeadlyness+=0.10;
                bonusValues.set(5, bonusValues.get(5)+0.10);
                triggeredEvents.put(deathBonus, true);
            }
        }

        if (!isEventTriggered(redChain)) {
            if (isTalentUnlocked("talent_hypersensitivity") && isTalentUnlocked("talent_hemorrhaging") && isTalentUnlocked("talent_ataxia")) {
                // Adds 0.06 lethality, tallied in slot 5.
                game.virus.mDeadlyness+=0.06;
                bonusValues.set(5, bonusValues.get(5)+0.06);
                triggeredEvents.put(redChain, true);
            }
        }

        if (!isEventTriggered(migrationDrugChain)) {
            if (isTalentUnlocked("talent_migration_increase") && isTalentUnlocked("talent_drug_resistance")) {
                // Adds 0.03 spread speed, tallied in slot 3.
                game.virus.mSpreadSpeed+=0.03;
                bonusValues.set(3,bonusValues.get(3)+0.03);
                triggeredEvents.put(migrationDrugChain, true);
            }
        }

        if (!isEventTriggered(timeExtensionBrainDrain)) {
            if (isTalentUnlocked("talent_time_extension") && isTalentUnlocked("talent_brain_drain")) {
                // Not tallied in bonusValues. It changes the static Country.talentCureSpeed, which
                // reset() does not restore.
                GameView.level.rates.startOffset+=10;
                Country.talentCureSpeed -= 0.05;
                triggeredEvents.put(timeExtensionBrainDrain, true);
            }
        }
    }

}
