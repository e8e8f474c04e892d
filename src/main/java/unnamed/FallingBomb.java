/*
 * A bomb or aid package that falls straight down onto the centre of its target country and applies
 * its effect once when it lands. FlyingShip creates it from the ship's current position with a
 * type: 1 damages the country and starts a ParticleBurst, and 2 adds infections with a
 * cash-register sound.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.Random;

public class FallingBomb {
        private PointF position = new PointF();
        public boolean landed = false;
        private Bitmap image;
        private Paint paint = new Paint();

        private int bombType;
        private Random random = new Random();

        //Falling bombs are dropped by flying vehicles and targeted at a specific
        //region. When they strike, they either inflict damage or supplies
        private Country target;
        private float fallSpeed;

        public FallingBomb(Bitmap image, PointF start, Country target, int type) {
            this.image = image;
            this.target = target;
            // Falls at one fifth of the screen height per unit of delta. Only y comes from start;
            // x is centred on the target.
            this.fallSpeed = GameView.screenSize.y * 0.2f;
            position.set(target.bounds.centerX() - this.image.getWidth() / 2.0f, start.y);
            this.bombType = type;
        }

        public void update(double delta) {
            position.y += fallSpeed * delta;
            // landed makes the effect fire only once; EffectsManager removes the bomb at the end
            // of the same update call.
            if (!landed && position.y > (target.bounds.centerY() - image.getHeight() / 2.0f)) {

                //WHEN A BOMB LANDS...
                if (bombType == 1) {
                    // Damage is between 2 and 6.
                    target.applyDamage(random.nextDouble() * 4 + 2);
                    EffectsManager.bursts.add(new ParticleBurst(target));
                    // Spawns the new burst's first wave of puffs right away, moving it to stage 1.
                    EffectsManager.bursts.get(EffectsManager.bursts.size() - 1).advance();
                } else if (bombType == 2) {
                    SoundManager.playSound(SoundManager.SOUND_CASH_REGISTER);
                    // The amount added is between 2 and 7.
                    GameView.level.app.virus.addInfections(random.nextDouble() * 5 + 2);
                }
                landed = true;

            }
        }

        public void draw(Canvas canvas) {
            //aid packages are translucent
            if (bombType == 2) {
                // Alpha 200 of 255 makes aid packages partly see-through; each bomb has its own
                // paint, so other bombs are unaffected.
                paint.setAlpha(200);
            }

            canvas.drawBitmap(image, position.x, position.y, paint);
        }
    }
