/*
 * A ship that flies from right to left at the top edge of a target country, drops one FallingBomb
 * once it passes the country's centre, and dies after it leaves the left edge of the screen. The
 * type string chooses what it drops and which sound plays on its first update. STRIKESHIP drops a
 * damaging bomb and DROPSHIP an aid package. A BubbleField is updated with the ship and drawn
 * using the ship's position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.Random;

public class FlyingShip {
    public boolean alive = true;

    public PointF position;
    private Bitmap image;
    private PointF targetPoint;
    private float speed;
    private String type;
    private Country target;
    private BubbleField trajectory;

    //used for making sure no ship drop more than one bomb
    private boolean dropped = false;

    private Random random = new Random();

    private boolean soundPlayed = false;

    //a FlyingShip is a vehicle that delivers either bombs or aid
    //that traverses the screen horizontally over a country or region.
    public FlyingShip(Bitmap image, String type, Country region) {
        this.image = image;
        this.target = region;
        this.type = type;

        // Base speed is half the screen width per unit of delta, plus a random extra of up to 50%,
        // so the speed falls between 0.5 and 0.75 screen widths.
        speed = GameView.screenSize.x * 0.5f;
        speed += (speed * random.nextFloat()) * 0.5f;


        // Starts just past the right edge, level with the country's top; y never changes, so the
        // ship flies level.
        this.position = new PointF(GameView.screenSize.x + this.image.getWidth() + 1, region.bounds.top);
        this.targetPoint = new PointF(region.bounds.centerX(), region.bounds.centerY());


        if ((type == "DROPSHIP")) {
            // The trail's second argument is 8 for drop ships and 6 otherwise.
            this.trajectory = new BubbleField(new PointF(-image.getWidth() - 1, targetPoint.y), 8);
        } else {
            this.trajectory = new BubbleField(new PointF(-image.getWidth() - 1, targetPoint.y), 6);
        }

    }

    public void update(double delta) {
        if (type == "STRIKESHIP" || type == "DROPSHIP") {
            moveAndDrop(delta);
        }

        // soundPlayed makes the sound play once, on the first update rather than at construction.
        if (!soundPlayed && type == "STRIKESHIP") {
            soundPlayed = true;
            SoundManager.playSound(SoundManager.SOUND_STRIKESHIP_BOOST);
        } else if (!soundPlayed && type == "DROPSHIP") {
            soundPlayed = true;
            SoundManager.playSound(SoundManager.SOUND_DROP_SHIP);
        }
    }


    public void draw(Canvas canvas) {
        trajectory.draw(canvas, position);
        canvas.drawBitmap(image, position.x, position.y, null);
    }

    public void moveAndDrop(double delta) {
        if (!dropped) {
            // The ship's centre is x plus half its width, so this becomes true on the first frame
            // that the centre is left of the country's centre; dropped keeps the drop to a single
            // bomb.
            if (this.position.x < targetPoint.x - image.getWidth() / 2.0f) {
                dropped = true;

                SoundManager.playSound(SoundManager.SOUND_BOMB_HATCH_OPENING);

                //create falling bomb with appropriate type for the flying ship
                if (type == "STRIKESHIP") {
                    // FallingBomb reads only start.y, in its constructor, so later moves of this
                    // ship do not shift the bomb.
                    EffectsManager.bombs.add(new FallingBomb(EffectsManager.bombImage, position, target, 1));
                } else if (type == "DROPSHIP") {
                    EffectsManager.bombs.add(new FallingBomb(EffectsManager.aidBombImage, position, target, 2));
                }
            }
        }

        this.position.x -= speed * (float) delta;
        // Once the right edge is left of the screen, alive turns false and EffectsManager removes
        // the ship.
        if (position.x + image.getWidth() < 0) {
            this.alive = false;
        }
        trajectory.update(delta);
    }

}
