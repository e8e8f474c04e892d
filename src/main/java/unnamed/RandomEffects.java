/*
 * Applies the virus traits the player has set up to a running game. refreshTraits copies which
 * trait titles are set into traitStates and adds the one-off stat boosts; tick then rolls, about
 * once per scaled second, for timed boosts, country strikes, free talents and abilities.
 * refreshTraits must run before tick, because tick unboxes traitStates values and a missing title
 * throws. Timed boosts add to the virus's stats when they start and take the same amounts back
 * when they end, so the adds and subtracts must stay paired.
 */
package unnamed;

import com.telvorio.pandemic.objects.Virus;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Random and passive effects on the player's virus
 */
public class RandomEffects {

    /**
     * Maps each title in ModItem.modNames to whether that mod is set; it is rebuilt from scratch
     * by every refreshTraits call.
     */
    private Map<String, Boolean> traitStates = new HashMap<>();
    /**
     * Remaining seconds of each timed boost. Alteration and Spore_burst share alterationTimer, and
     * Rapid_success counts down rapidTimer.
     */
    private double alterationTimer = -0.1, rapidTimer = -0.1, chaosTimer = -0.1;
    /**
     * Scaled seconds gathered since tick last ran its rolls.
     */
    private double elapsed = 0;
    private Random random = new Random();

    // boost/debuffs
    public static boolean alterationActive = false, deathRaysActive = false, chaosActive = false;

    /**
     * Kept as fields only to hold the pick between the lines of one roll.
     */
    private UpgradeCard selectedUpgrade;
    private AbilityButton selectedAbility;

    GameView game;

    public RandomEffects(GameView gameInstance) {
        game = gameInstance;
    }

    /**
     * Ids 3, 5 and 7 read the three static boost flags; every other id reports false.
     */
    public static boolean isFlagActive(int id) {
        if (id == 3) {
            return alterationActive;
        }
        else if (id == 5) {
            return deathRaysActive;
        }
        else if (id == 7) {
            return chaosActive;
        }
        else {
            return false;
        }
    }

    /**
     * Clears the boost flags without reverting any stat added when a boost started.
     */
    private void resetFlags() {
        alterationActive = false;
        alterationTimer = -0.5;
        deathRaysActive = false;
        alterationTimer = -0.5;
        chaosActive = false;
        chaosTimer = -0.5;
    }

    /**
     * Each call adds again: two calls with latchFaster enabled add 0.6 to spreadBonus. Every listed
     * mod id must be present in modsById.
     */
    public void applyPassives() {
        // Each modsById.get result is dereferenced directly, so a missing id throws before the
        // later mods are applied.
        if (SuperModScreen.modsById.get(SuperModScreen.latchFaster).enabled)
            game.virus.mSpreadSpeed += 0.3;
        if (SuperModScreen.modsById.get(SuperModScreen.dullBeam).enabled) {
            Country.cureSpeed -= 0.15;
            InfectionSimulator.resistanceRate -= 0.15;
        }
        // Assigned rather than added, so unlike the other mods here repeated calls leave it at
        // 0.1.
        if (SuperModScreen.modsById.get(SuperModScreen.handyFriend).enabled)
            EffectsManager.spawnBonus = 0.1;
        if (SuperModScreen.modsById.get(SuperModScreen.futureLatch).enabled)
            game.virus.mSpreadSpeed += 1.5;
        // Goes through the static level, so a level with its panel must exist before this runs.
        if (SuperModScreen.modsById.get(SuperModScreen.richMan).enabled)
            GameView.level.panel.addVictoryPoints(3000.0);
        if (SuperModScreen.modsById.get(SuperModScreen.superiorSupport).enabled) {

        }
    }

    /**
     * Rolls run only once elapsed passes one second, so each chance below is per pass, not per
     * frame. A 0.03 roll therefore fires about once every 33 passes.
     */
    public void tick(double secondsDelta) {
        elapsed += secondsDelta;
        if (elapsed > 1) {
            // The if/else-if chains mean only the first set trait of each group rolls: with both
            // Alteration and Spore_burst set, only Alteration acts.
            if (traitStates.get(ModItem.modNameMap.get("Alteration"))) {
                // A boost can only start while its flag is off, so stacked starts never double the
                // added stats.
                if (random.nextFloat() < 0.03f && !alterationActive) {
                    alterationTimer = 10;
                    alterationActive = true;
                    game.virus.mCold += 0.05;
                    game.virus.mHeat += 0.05;
                    game.virus.mResistance += 0.05;
                }
                else if (alterationTimer > 0 && alterationActive) {
                    // Subtracting elapsed, which is just over 1 here, makes the 10-second timer
                    // reach below zero after about ten passes; the next pass then reverts the
                    // stats.
                    alterationTimer -= elapsed;
                }
                else if (alterationTimer < 0 && alterationActive) {
                    alterationActive = false;
                    game.virus.mCold -= 0.05;
                    game.virus.mHeat -= 0.05;
                    game.virus.mResistance -= 0.05;
                }
            }
            else if (traitStates.get(ModItem.modNameMap.get("Spore_burst"))) {
                // Uses the same flag and timer as Alteration, so at most one of the two boosts is
                // ever running.
                if (random.nextFloat() < 0.03f && !alterationActive) {
                    alterationTimer = 10;
                    alterationActive = true;
                    game.virus.mSpreadSpeed += 0.07;
                    game.virus.virulenceBonus += 0.05;
                }
                else if (alterationTimer > 0 && alterationActive) {
                    alterationTimer -= elapsed;
                }
                else if (alterationTimer < 0 && alterationActive) {
                    alterationActive = false;
                    game.virus.mSpreadSpeed -= 0.07;
                    game.virus.virulenceBonus -= 0.05;
                }
            }

            if (traitStates.get(ModItem.modNameMap.get("Death_Rays"))) {
                if (random.nextFloat() < 0.05f && !deathRaysActive) {
                    // nextInt throws for a bound of zero, so the level must hold at least one
                    // country.
                    int index = random.nextInt(GameView.level.countries.size());
                    EffectsManager.addShockWave(GameView.level.countries.get(index));
                }
            }
            else if (traitStates.get(ModItem.modNameMap.get("Random_Weakness"))) {
                if (random.nextFloat() < 0.03f && !deathRaysActive) {
                    int index = random.nextInt(GameView.level.countries.size());
                    GameView.level.countries.get(index).randomlyReduceStats();
                }
            }
            else if (traitStates.get(ModItem.modNameMap.get("Rapid_success"))) {
                // Reuses deathRaysActive as its running flag. With rapidTimer set to 1000 and
                // about 1 taken off per pass, the boost lasts on the order of 1000 passes.
                if (random.nextFloat() < 0.01f && !deathRaysActive) {
                    rapidTimer = 1000;
                    deathRaysActive = true;
                    game.virus.virulenceBonus += 0.2;
                    game.virus.nanoBonus += 0.2f;
                }
                else if (rapidTimer > 0 && deathRaysActive) {
                    rapidTimer -= elapsed;
                }
                else if (rapidTimer < 0 && deathRaysActive) {
                    deathRaysActive = false;
                    game.virus.virulenceBonus -= 0.2;
                    game.virus.nanoBonus -= 0.2f;
                }
            }

            // Sits in its own chain, so Chaos can run alongside the boosts above.
            if (traitStates.get(ModItem.modNameMap.get("Chaos"))) {
                if (random.nextFloat() < 0.03f && !chaosActive) {
                    chaosTimer = 10;
                    chaosActive = true;
                    game.virus.mCold += 0.07;
                    game.virus.mHeat += 0.07;
                    game.virus.mResistance += 0.07;
                    game.virus.mSpreadSpeed += 0.15;
                    game.virus.nanoBonus += 0.2;
                }
                else if (chaosTimer > 0 && chaosActive) {
                    chaosTimer -= elapsed;
                }
                else if (chaosTimer < 0 && chaosActive) {
                    chaosActive = false;
                    game.virus.mCold -= 0.07;
                    game.virus.mHeat -= 0.07;
                    game.virus.mResistance -= 0.07;
                    game.virus.mSpreadSpeed -= 0.15;
                    game.virus.nanoBonus -= 0.2;
                }
            }
            else if (traitStates.get(ModItem.modNameMap.get("Talenfire"))) {
                if (random.nextFloat() < 0.01f) {

                    // each bound is checked against a fresh random value
                    if (random.nextFloat() > 0 && random.nextFloat() < 0.2f) {
                        selectedUpgrade = GameView.level.traitsWindow.upgrades.page1Talents.get(
                                random.nextInt(GameView.level.traitsWindow.upgrades.page1Talents.size()));
                        // An already purchased talent is left alone, so this roll gives nothing.
                        if (!selectedUpgrade.purchased) {
                            selectedUpgrade.setPurchased(true);
                            GameView.level.traitsWindow.select(selectedUpgrade);
                        }
                    }
                    else if (random.nextFloat() > 0.4f && random.nextFloat() < 0.6f) {
                        selectedUpgrade = GameView.level.traitsWindow.upgrades.page2Talents.get(
                                random.nextInt(GameView.level.traitsWindow.upgrades.page2Talents.size()));
                        if (!selectedUpgrade.purchased) {
                            selectedUpgrade.setPurchased(true);
                            GameView.level.traitsWindow.select(selectedUpgrade);
                        }
                    }
                }
            }
            else if (traitStates.get(ModItem.modNameMap.get("Abityas"))) {
                if (random.nextFloat() < 0.01f) {
                    selectedAbility = GameView.level.abilityWindow.abilities.get(
                            random.nextInt(GameView.level.abilityWindow.abilities.size()));
                    // Only abilities that are not yet ready and are not one of the three excluded
                    // ids get set on the virus.
                    if (!selectedAbility.isReady() && selectedAbility.id != Virus.BURNOUT && selectedAbility.id != Virus.SNORBUS
                            && selectedAbility.id != Virus.OPPOSITE_WORLD)
                        game.virus.setAbility(selectedAbility.id);
                }
            }


            // Clearing the counter restarts the one-second wait for the next pass.
            elapsed = 0;
        }
    }

    public void refreshTraits() {
        // Only these two rates are reset; every other boost below is added with +=, so calling
        // refreshTraits again stacks them on top of the earlier ones.
        GameView.level.rates.filterEscape = 0;
        GameView.level.rates.landAttack = 0;
        traitStates.clear();
        for (String title : ModItem.modNames) {
            if (PrefsManager.isModSet(title)) {
                traitStates.put(title, true);
            }
            else {
                traitStates.put(title, false);
            }
        }
        // Runs after traitStates is refilled so every timed boost starts inactive.
        resetFlags();

        // APPLY BOOSTS
        if (PrefsManager.isModSet(ModItem.modNameMap.get("Virus"))) {
            game.virus.mSpreadSpeed += 0.1;
            game.virus.virulenceBonus += 0.1;
            game.virus.mName = "Virus";
        }
        else if (PrefsManager.isModSet(ModItem.modNameMap.get("Bacteria"))) {
            game.virus.mCold += 0.13;
            game.virus.mHeat += 0.13;
            game.virus.mName = "Bacteria";
        }
        else if (PrefsManager.isModSet(ModItem.modNameMap.get("Nanobots"))) {
            game.virus.nanoBonus += 0.1;
            game.virus.mName = "Nanobots";
        }
        if (PrefsManager.isModSet(ModItem.modNameMap.get("Resistance_Capacity"))) {
            game.virus.mResistance += 0.07;
        }
        else if (PrefsManager.isModSet(ModItem.modNameMap.get("Cold_Snap"))) {
            game.virus.mCold += 0.05;
        }
        else if (PrefsManager.isModSet(ModItem.modNameMap.get("Heat_Wave"))) {
            game.virus.mHeat += 0.05;
        }
        if (PrefsManager.isModSet(ModItem.modNameMap.get("Protective_Layer"))) {
            game.virus.mCold += 0.05;
            game.virus.mHeat += 0.05;
        }
        if (PrefsManager.isModSet(ModItem.modNameMap.get("Slow_but_Deadly"))) {
            game.virus.mSpreadSpeed -= 0.08;
            game.virus.nanoBonus += 0.13;
        }
        else if (PrefsManager.isModSet(ModItem.modNameMap.get("Ability_Damp"))) {
            // Each else-if chain applies only its first set mod: with Slow_but_Deadly set,
            // Ability_Damp and Soul_Suction are skipped.
            AbilityButton.cooldownBonus += 0.08;
        }
        else if (PrefsManager.isModSet(ModItem.modNameMap.get("Soul_Suction"))) {
            InfectionSimulator.incomeMultiplier += 0.06;
        }
        if (PrefsManager.isModSet(ModItem.modNameMap.get("Evasion"))) {
            // Evasion is added to, while Land_Attack and Filter_Escape are assigned over the
            // zeroes set at the top.
            GameView.level.rates.evasion += 0.1;
        }
        else if (PrefsManager.isModSet(ModItem.modNameMap.get("Land_Attack"))) {
            GameView.level.rates.landAttack = 0.03;
        }
        else if (PrefsManager.isModSet(ModItem.modNameMap.get("Filter_Escape"))) {
            GameView.level.rates.filterEscape = 0.03;
        }
        // The three options change cureSpeed and resistanceRate by different signs, and only one
        // of them applies.
        if (PrefsManager.isModSet(ModItem.modNameMap.get("Resistance_Decrease"))) {
            Country.cureSpeed += 0.2;
            InfectionSimulator.resistanceRate -= 0.2;
        }
        else if (PrefsManager.isModSet(ModItem.modNameMap.get("Cure_Decrease"))) {
            Country.cureSpeed -= 0.2;
            InfectionSimulator.resistanceRate += 0.2;
        }
        else if (PrefsManager.isModSet(ModItem.modNameMap.get("Dual_Decrease"))) {
            Country.cureSpeed -= 0.1;
            InfectionSimulator.resistanceRate -= 0.1;
        }
    }
}
