/*
 * Keeps one static list for each kind of on-screen effect and drives them all from the game loop.
 * update advances every effect, removes the ones that report they are over, and may flag a random
 * country as a strike or supply target. draw then paints the lists in a fixed order. Effects add
 * their children to these lists: a ship adds a bomb, and a landing bomb adds a burst.
 * loadAnimations must run once before any effect is built, and reset empties every list and clears
 * spawnBonus.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class EffectsManager {

    @SuppressLint("UseSparseArrays")
    public static ArrayList<FlyingShip> ships = new ArrayList<>();

    @SuppressLint("UseSparseArrays")
    public static ArrayList<FallingBomb> bombs = new ArrayList<>();

    public static ArrayList<ParticleBurst> bursts = new ArrayList<>();
    public static ArrayList<Mothership> motherships = new ArrayList<>();
    public static ArrayList<ShockWave> shockWaves = new ArrayList<>();
    public static ArrayList<NukeStrike> nukes = new ArrayList<>();



    /**
     * Seconds of real, unscaled delta since the last failed spawn roll; the end of update reads
     * and resets it.
     */
    static double spawnTimer = 0;
    /**
     * Added to the base per-frame spawn chance of 0.1, so 0.05 here raises it to 15%; reset sets
     * it back to 0.
     */
    public static double spawnBonus = 0;

    public static Bitmap dropShipImage;
    public static Bitmap strikeShipImage;
    public static Bitmap bombShipImage;
    public static Bitmap bombImage;
    public static Bitmap aidBombImage;
    public static Bitmap explosionImage;
    public static Bitmap starBombImage;
    public static Bitmap planetExplosionImage;
    public static Bitmap bioBombImage;
    public static Bitmap nukeImage;

    public static Random random;


    //load the effects animations
    public static void loadAnimations() {
        // Sizes are fractions of screen width, so this must run after GameView.screenSize is
        // set. It must also run before any effect is built, because the effect constructors read
        // these bitmaps and the shared random.
        dropShipImage = AppUtils.loadBitmapFit("animation_dropship", GameView.screenSize.x * 0.06f, 1);
        strikeShipImage = AppUtils.loadBitmapFit("animation_strikeship", GameView.screenSize.x * 0.06f, 1);
        bombShipImage = AppUtils.loadBitmapFit("animation_bombship", GameView.screenSize.x * 0.1f, 1);
        explosionImage = AppUtils.loadBitmapFit("animation_explosion", GameView.screenSize.x * 0.1f, 1);
        bombImage = AppUtils.loadBitmapFit("animation_bomb", GameView.screenSize.x * 0.01f, 1);
        aidBombImage = AppUtils.loadBitmapFit("animation_aidbomb", GameView.screenSize.x * 0.035f, 1);
        starBombImage = AppUtils.loadBitmapFit("animation_starbomb", GameView.screenSize.x * 0.02f, 1);
        planetExplosionImage = AppUtils.loadBitmapFit("animation_planet_explosion", GameView.screenSize.x * 0.75f, 1);
        bioBombImage = AppUtils.loadBitmapFit("animation_biobomb", GameView.screenSize.x * 0.3f, 1);
        nukeImage = AppUtils.loadBitmapFit("animation_nuke", GameView.screenSize.x * 0.035f, 1);
        random = new Random();
    }


    //go through all lists and update their effects
    public static void update(double delta) {
        // spawnTimer takes the raw delta, while effects get delta divided by timeScale. A
        // timeScale of 2 therefore halves effect speed but leaves the spawn clock unchanged.
        spawnTimer += delta;
        double timeScaledDelta = delta / GameView.timeScale;
        for (FlyingShip ship : ships) {
            ship.update(timeScaledDelta);
        }
        for (FallingBomb bomb : bombs) {
            bomb.update(timeScaledDelta);
        }
        for (ParticleBurst burst : bursts) {
            burst.update(timeScaledDelta);
        }
        for (Mothership ship : motherships) {
            ship.update(timeScaledDelta);
        }
        for (ShockWave wave : shockWaves) {
            wave.update(timeScaledDelta);
        }
        for (NukeStrike nuke: nukes) {
            nuke.update(timeScaledDelta);
        }


        //check each list and remove any dead ones
        Iterator<FlyingShip> shipIterator = ships.iterator();
        while (shipIterator.hasNext()) {
            FlyingShip ship = shipIterator.next();
            if (!ship.alive) shipIterator.remove();
        }

        Iterator<FallingBomb> bombIterator = bombs.iterator();
        while (bombIterator.hasNext()) {
            FallingBomb bomb = bombIterator.next();
            if (bomb.landed) bombIterator.remove();
        }

        Iterator<ParticleBurst> burstIterator = bursts.iterator();
        while (burstIterator.hasNext()) {
            ParticleBurst burst = burstIterator.next();
            if (burst.finished) burstIterator.remove();
        }

        Iterator<Mothership> mothershipIterator = motherships.iterator();
        while (mothershipIterator.hasNext()) {
            Mothership ship = mothershipIterator.next();
            // Mothership only reaches state 4 after it has applied its effect to every country.
            if (ship.state == 4) mothershipIterator.remove();
        }

        Iterator<ShockWave> waveIterator = shockWaves.iterator();
        while (waveIterator.hasNext()) {
            ShockWave wave = waveIterator.next();
            if (wave.finished) waveIterator.remove();
        }
        Iterator<NukeStrike> nukeIterator = nukes.iterator();
        while (nukeIterator.hasNext()) {
            NukeStrike nuke = nukeIterator.next();
            if (nuke.finished) nukeIterator.remove();
        }

        // Once a second has passed, a roll is made on every frame; with spawnBonus at 0 each roll
        // has a 10% chance. A successful roll leaves spawnTimer alone, so rolling continues on the
        // next frame. The first failed roll sets it back to 0, and the one-second wait starts
        // again.
        if (spawnTimer > 1)
            if (random.nextDouble() < (0.1 + spawnBonus)) {
                // The level must hold at least one country, since Random.nextInt(0) throws. If the
                // chosen country already has a target, is dead or has its cure developed, nothing
                // happens on this roll.
                Country target = GameView.level.countries.get(random.nextInt(GameView.level.countries.size()));
                if (!target.hasStrikeTarget && !target.hasSupplyTarget && !target.isDead && !target.isCureDeveloped) {
                    // About one pick in five (a draw above 0.8) becomes a strike target; the rest
                    // become supply targets.
                    if (random.nextDouble() > .8) {
                        // The tooltip is shown at the country's centre only when dismissTooltip
                        // returns true for this key.
                        if (GameView.level.tutorial.dismissTooltip("gaarg_strike_tooltip")) {
                            GameView.level.tutorial.showTooltip(GameView.level.app.context.getResources().getString(R.string.TOOLTIP_gaarg_stike_button), new PointF(target.bounds.centerX(), target.bounds.centerY()));
                        }
                        SoundManager.playSound(SoundManager.SOUND_NOTIFICATION);
                        target.hasStrikeTarget = true;
                    } else {
                        if (GameView.level.tutorial.dismissTooltip("gaarg_aid")) {
                            GameView.level.tutorial.showTooltip(GameView.level.app.context.getResources().getString(R.string.TOOLTIP_gaarg_drop_button), new PointF(target.bounds.centerX(), target.bounds.centerY()));
                        }
                        SoundManager.playSound(SoundManager.SOUND_NOTIFICATION);
                        target.hasSupplyTarget = true;
                    }
                    // nextDouble is in [0, 1), so the cooldown falls between 3 and 9.
                    target.cooldown = EffectsManager.random.nextDouble() * 6 + 3;
                    target.cooldown *= 1;
                }
            } else {
                spawnTimer = 0;
            }



    }


    //below are for adding FlyingShip instances to lists
    public static void addStrikeShip(Country region) {
        // FlyingShip compares this type string against the same literal to choose its bomb and
        // sound, so the spelling must match there.
        EffectsManager.ships.add(new FlyingShip(strikeShipImage, "STRIKESHIP", region));
    }

    //go through all lists and tell each to draw
    public static void draw(Canvas canvas) {
        // Draw order sets layering: ships at the bottom, then bombs, bursts, motherships and shock
        // waves, with nukes on top.
        for (FlyingShip ship : ships) {
            ship.draw(canvas);
        }
        for (FallingBomb bomb : bombs) {
            bomb.draw(canvas);
        }
        for (ParticleBurst burst : bursts) {
            burst.draw(canvas);
        }
        for (Mothership ship : motherships) {
            ship.draw(canvas);
        }
        for (ShockWave wave : shockWaves) {
            wave.draw(canvas);
        }
        for (NukeStrike nuke: nukes) {
            nuke.draw(canvas);
        }
    }

    public static void spawnMothershipStrike() {
        motherships.add(new Mothership(Mothership.TYPE_STRIKE));
    }

    public static void addDropShip(Country region) {
        EffectsManager.ships.add(new FlyingShip(dropShipImage, "DROPSHIP", region));
    }

    public static void spawnMothershipBomb() {
        motherships.add(new Mothership(Mothership.TYPE_BOMB));
    }

    public static void addShockWave(Country region) {
        shockWaves.add(new ShockWave(region));
    }

    public static void addNuke() {
        nukes.add(new NukeStrike());
    }

    /**
     * spawnTimer and the loaded bitmaps are left as they are; only spawnBonus and the lists are
     * cleared.
     */
    public static void reset() {
        spawnBonus = 0;
        ships.clear();
        bombs.clear();
        bursts.clear();
        motherships.clear();
        shockWaves.clear();
        nukes.clear();
    }
}
