package unnamed;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.objects.Virus;

import java.util.Random;

/**
 * Advances income, score, spread and deaths each frame. Per-tick totals accumulate until
 * rollStats.
 */
public class InfectionSimulator {

    private Virus virus;
    private GameView game;

    public static double resistanceRate;
    public static double incomeMultiplier;

    private double resistanceStep;

    private double spreadScale;
    private double infectionDelta;

    private int developingCureCount;
    private double damageAmount;
    private double lethalDamage;

    private Random random = new Random();
    private double spreadThisTick = 0;
    public double lastSpread = 0;
    private double damageThisTick = 0;
    public double lastDamage = 0;

    private double moneyIncome;
    private double scoreGain;

    public double cumulativeDeaths = 0;
    public double startOffset = 0;

    private double currentInfection = 0;
    public double lastScore;
    private double scoreThisTick;

    // statistics
    public double totalScore = 0;
    public double peakInfection = 0;
    public double totalSpread = 0;
    private double moneyThisTick = 0;
    public double totalDamage = 0;
    public double lastMoney = 0;
    public double totalMoney = 0;

    // buffs read by Country, set by RandomEffects and TalentEffects
    public double landAttack = 0;
    public double filterEscape = 0;
    public double evasion = 0;
    public double traceRate = 0;

    public InfectionSimulator(GameView ref) {
        virus = ref.virus;
        game = ref;
    }

    /**
     * currentInfection is rebuilt on every call, while spreadThisTick and damageThisTick keep
     * accumulating across calls.
     */
    private void spreadInfection(double dt) {
        currentInfection = 0;
        for (Country c : GameView.level.countries) {
            // calculate potential damage on each country
            damageAmount = 0;
            // only process infected, living countries without a developed cure
            if (c.isInfected && !c.isCureDeveloped && !c.isDead) {
                currentInfection += c.infectedCount;
                // Each of the three pressure terms is scaled by a random factor between 0.5 and
                // 1.5.
                damageAmount += (virus.mCold - c.coldLevel) * (random.nextDouble() + 0.5) * c.coldLevel;
                damageAmount += (virus.mHeat - c.heatLevel) * (random.nextDouble() + 0.5) * c.heatLevel;
                damageAmount += (virus.mSpreadSpeed - 1 - c.medicalLevel) * (random.nextDouble() + 0.5) * c.medicalLevel;
                damageAmount /= 3;
                damageAmount *= (random.nextDouble() + 0.5);
                // cap at 3
                if (damageAmount > 3) {
                    damageAmount = 3;
                }
                // Division by medicalLevel: a zero value yields Infinity or NaN rather than an
                // exception.
                damageAmount *= (virus.mSpreadSpeed / c.medicalLevel);

                // The random part ranges from 0.1 to 1.1. A high naturalResistance can make this
                // negative, which shrinks the infection.
                infectionDelta = (random.nextDouble() + 0.1) - (c.naturalResistance - (virus.mResistance / 6));

                // Saturation: at 50% infected the factor here is 1.05 − 0.5 = 0.55, and the one
                // two lines down is 1.2 − 0.5 = 0.7.
                spreadScale = (damageAmount * (c.infectedCount * (1.05 - c.getInfectionPercent() / 100)));
                spreadScale *= (infectionDelta);
                spreadScale *= random.nextDouble();
                spreadScale *= (1.2 - c.getInfectionPercent() / 100);
                // Negative spread is enlarged by 20%, so recovery outpaces the matching growth.
                if (spreadScale < 0) {
                    spreadScale *= 1.2;
                }
                spreadScale *= dt;
                // check for resistance and vaccine boosts
                if (!Virus.mBurnOut && !Virus.mOppositeWorld) {
                    c.infectedCount += (spreadScale);
                } else {
                    if (Virus.mOppositeWorld && Virus.mBurnOut) {
                        // With both boosts, the absolute value makes the change always growth.
                        c.infectedCount += Math.abs(spreadScale * 1.7);
                    } else {
                        if (Virus.mOppositeWorld) {
                            if (c.getInfectionPercent() < 99.9) {
                                // Vaccine alone reverses spread at double strength but stops
                                // acting at 99.9% infected.
                                c.infectedCount -= spreadScale * 2;
                            }
                        } else {
                            // gradual healing
                            if (Virus.mBurnOut) {
                                if (c.getInfectionPercent() > 0.5) {
                                    // Resistance alone removes 99.5% of the infected per unit of
                                    // dt. At dt 0.016 that is about 1.6% per frame.
                                    c.infectedCount -= c.infectedCount * 0.995 * dt;
                                }
                            }
                        }
                    }

                }

                // limit infection to population size
                if (c.infectedCount > c.population) {
                    // Infected is capped at the population before lethality is applied below.
                    c.infectedCount = c.population;
                }
                // force wipe if infection drops below zero
                if (c.infectedCount < 0) {
                    c.clearInfection();
                }

                if (c.population > c.maxPopulation) {
                    c.population = c.maxPopulation;
                }

                if (c.getInfectionPercent() < 99.99) {
                    spreadThisTick += spreadScale;
                }

                // show vaccine error if too hard
                if (spreadScale * dt < 0) {
                    // With positive dt this fires whenever spread was negative.
                    c.showTooHardTooltip();
                }
                // apply lethality to population
                if (c.population > 0) {
                    // ensure lethality scales with mutation resistance
                    lethalDamage = c.infectedCount * virus.mDeadlyness * (1 - c.naturalResistance) * virus.mDeadlyness * 0.1 * dt;
                    // Lethality counts twice. With 1000 infected, lethality 0.5, naturalResistance 0.2
                    // and dt 1, the result is 1000 × 0.5 × 0.8 × 0.5 × 0.1 = 20 deaths. The
                    // country is killed when the deaths would reach its whole population.
                    if (c.population - lethalDamage > 0) {
                        c.population -= lethalDamage;
                    } else {
                        c.kill();
                    }
                    if (c.infectedCount - lethalDamage > 0) {
                        c.infectedCount -= lethalDamage;
                    } else {
                        c.clearInfection();
                    }
                    damageThisTick += (lethalDamage);
                }
                // update natural resistance if quarantine was not set
                if (virus.mCellGamesTime == 0) {
                    // A fully infected country gains 1/130 ≈ 0.0077 per second before the speed
                    // and global factors.
                    resistanceStep = ((((c.getInfectionPercent() / 100.0)) / 130));
                    // natural mutation speed varies for countries
                    resistanceStep *= c.scale;
                    // global modify resistance mutation rate
                    resistanceStep *= resistanceRate;

                    resistanceStep *= dt;

                    // keep the natural resistance at most 1
                    if (c.naturalResistance + resistanceStep <= 1) {
                        // A step that would push the rate past 1 is skipped entirely, so the rate
                        // stays at or below 1 but may stop short of it.
                        c.naturalResistance += resistanceStep;
                    }
                    if (c.naturalResistance > 0.2) {
                        if (GameView.level.tutorial.dismissTooltip("natural_resis_tooltip") == true) {
                            GameView.level.tutorial.showTooltip(game.context.getResources().getString(
                                    R.string.NATURALRESISTANCETOOLTIP_1)
                                    + " "
                                    + c.name
                                    + " "
                                    + game.context.getResources().getString(
                                    R.string.NATURALRESISTANCETOOLTIP_2), null);
                        }
                    }

                }
                // force wipe if infection is low, prevents infinite small
                // numeric overload
                if (c.infectedCount < 0.5) {
                    // Infection below half a person is wiped.
                    c.clearInfection();
                }
            }

        }

        // update peak infection stat
        if (currentInfection > peakInfection) {
            peakInfection = currentInfection;
        }

    }

    /**
     * Alive count is checked first, so only one alert shows even when both counts are under 0.80.
     */
    private void checkEndgame() {
        // lost (annihilated)
        if (GameView.level.statsPanel.getAlive() < 0.80) {
            GameView.level.showMessage(AppUtils.formatWhole(GameView.level.statsPanel.total) + " " + game.context.getResources().getString(R.string.alertbox_endgame_anhilated));
        } else if (GameView.level.statsPanel.getInfected() < 0.80) {
            // lost (wiped out)
            GameView.level.showMessage(game.context.getResources().getString(R.string.alertbox_wiped_out));
        }

    }

    private void calculateScore(double dt) {
        // Per second: base 10, plus up to 25 from infection and up to 7 from resistance, so at
        // most 42.
        scoreGain = 10;
        // add score by current infection rate
        scoreGain += (25 * (GameView.level.statsPanel.getInfectedPercent() / 100));
        // and add from resistance level
        scoreGain += (7 * (GameView.level.statsPanel.getDeadPercent() / 100));
        scoreGain *= dt;
        // and display on screen
        this.scoreThisTick += scoreGain;
        GameView.level.scoreDisplay.addScore(scoreGain);
    }

    private void calculateIncome(double dt) {
        // calculate game income, according to infection levels
        moneyIncome = 1.4;
        // up to 1 for infection level
        moneyIncome += (1 * (GameView.level.statsPanel.getInfectedPercent() / 100));
        // and add from resistance level
        moneyIncome += (0.3 * (GameView.level.statsPanel.getDeadPercent() / 100));
        // deceleration
        if (GameView.level.hudBar.day - startOffset > 150) {
            // Past 150 days beyond startOffset, income scales by 150/excess. An excess of 300
            // halves it.
            moneyIncome *= (150 / (GameView.level.hudBar.day - startOffset));
        }

        // Holding more than 300 money cuts income to a quarter. At 50% infection and 0 resistance,
        // the base is 1.9 per second before these cuts.
        if (GameView.level.panel.getVictoryPoints() > 300) {
            moneyIncome *= 0.25;
        }
        // apply income multiplier
        moneyIncome *= incomeMultiplier;
        // time dilation
        moneyIncome *= dt;
        GameView.level.panel.addVictoryPoints(moneyIncome);

        moneyThisTick += moneyIncome;
        totalMoney += moneyIncome;
    }

    /**
     * Roll the per-tick infection stats over
     *
     */
    public void rollStats() {
        // Publishes the accumulated per-tick totals to the last* fields and starts new ones.
        lastSpread = spreadThisTick;
        spreadThisTick = 0;
        lastDamage = damageThisTick;
        damageThisTick = 0;
        lastMoney = moneyThisTick;
        moneyThisTick = 0;
        lastScore = scoreThisTick;
        scoreThisTick = 0;
    }

    /**
     * Update infection simulation
     *
     * @param dt time step
     */
    public void update(double dt) {
        // Endgame and income read stats from before this frame's spread.
        checkEndgame();

        calculateIncome(dt);
        calculateScore(dt);
        spreadInfection(dt);
    }

    /**
     * Get the ratio of areas developing a cure
     */
    public double getDevelopingCureRatio() {
        // Counts countries developing a cure. An empty list gives 0/0, which is NaN.
        developingCureCount = 0;
        for (Country c : GameView.level.countries) {
            if (c.isDevelopingCure) {
                developingCureCount++;
            }
        }
        // The count field is used only as a scratch counter here.
        return (double) developingCureCount / GameView.level.countries.size();
    }

}
