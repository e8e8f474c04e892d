/*
 * A large ship that comes down from the top of the screen, releases a spinning object, and then
 * climbs away while a full-screen blast image grows and fades. When the fade is complete and the
 * ship is above the screen, it applies its effect to every country once and reaches state 4, and
 * EffectsManager then removes it. TYPE_STRIKE damages every country; TYPE_BOMB calls each
 * country's resistance and cure-progress scale methods with 0.5. update moves through the states,
 * and draw renders according to the current one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public class Mothership {
    public int state = 1; //1 = dropping, 2 = dropping rotor, 3 = fading, 4 = finished
    /**
     * Only these two values select a blast image and an effect in the constructor and in state 3.
     */
    public static int TYPE_STRIKE = 0;
    public static int TYPE_BOMB = 1;

    private PointF rotorPosition = new PointF();
    private PointF position;

    private Matrix rotorMatrix = new Matrix();
    private float ascendSpeed;
    private float descendSpeed;
    private float rotorAngle = 1;
    private Paint rotorPaint = new Paint();

    private float fadeRate;
    /**
     * fade starts at 0.1 and gains fadeRate, 0.5, per unit of delta in state 3, so it passes 1
     * after about 1.8 units.
     */
    private float fade = 0.1f;
    private Paint fadePaint = new Paint();
    private Matrix imageMatrix = new Matrix();


    private boolean soundPlayed = false;
    private boolean rotorSoundPlayed = false;

    private Bitmap bodyImage;
    private Bitmap rotorImage;
    private Bitmap bombImage;

    private int type;

    public Mothership(int type) {
        this.type = type;
        this.bodyImage = EffectsManager.bombShipImage;
        this.rotorImage = EffectsManager.starBombImage;
        this.ascendSpeed = GameView.screenSize.y * 0.2f;
        this.descendSpeed = GameView.screenSize.y * 0.2f;
        // Starts centred across the screen with its bottom edge at the top of the screen.
        this.position = new PointF(GameView.screenSize.x / 2.0f - bodyImage.getWidth() / 2.0f, -bodyImage.getHeight());

        if (this.type == TYPE_STRIKE) {
            this.bombImage = EffectsManager.planetExplosionImage;
        } else if (this.type == TYPE_BOMB) {
            this.bombImage = EffectsManager.bioBombImage;
        }

        this.fadeRate = 0.5f;
        SoundManager.playSound(SoundManager.SOUND_MOTHERSHIP_FADE_OUT);
    }

    public void update(double delta) {
        if (state == 1) {
            position.y += ascendSpeed * delta;
            // Moves down until its top passes a quarter of the screen height. The rotor is then
            // placed at the body's top edge, centred across it.
            if (position.y > GameView.screenSize.y * 0.25f) {
                state = 2;
                this.rotorPosition.set(position.x + (bodyImage.getWidth() / 2.0f - rotorImage.getWidth() / 2.0f), position.y);
            }
        } else if (state == 2) {
            // In state 2 the body rises while the rotor falls at the same rate and spins. State 3
            // starts once the rotor's top passes mid-screen.
            position.y -= ascendSpeed * delta;
            if (!rotorSoundPlayed) {
                rotorSoundPlayed = true;
                SoundManager.playSound(SoundManager.SOUND_BOMB_HATCH_OPENING);
            }
            rotorPosition.y += descendSpeed * delta;
            // The angle is in degrees, as postRotate expects, and gains 3 per unit of delta; it
            // wraps at 360.
            rotorAngle += (float) (delta * 3);
            if (rotorAngle > 360) {
                rotorAngle -= 360;
            }

            if (rotorPosition.y > GameView.screenSize.y * 0.5f) {
                state = 3;
            }
        } else if (state == 3) {
            rotorAngle += (float) (delta * 3);
            position.y -= ascendSpeed * delta;
            fade += fadeRate * delta;

            // Alpha is 255 times (1 - fade): fade 0.1 gives 229, and fade 1 gives 0.
            fadePaint.setAlpha((int) (255 - fade * 255));

            if (!soundPlayed) {
                SoundManager.playSound(SoundManager.SOUND_MOTHERSHIP_BOMB_EXPLOSION);
                soundPlayed = true;
            }

            // Both conditions must hold. Because state 4 matches no branch, the effect below is
            // applied exactly once.
            if (fade > 1 && (position.y + bodyImage.getHeight()) < 0) {
                if (type == TYPE_STRIKE) {
                    for (Country region : GameView.level.countries) {
                        // Each country takes a random amount of damage in [0, 6) and starts its
                        // indicators.
                        region.applyDamage(EffectsManager.random.nextDouble() * 6);
                        region.indicators.tryStartRise();
                    }
                } else if (type == TYPE_BOMB) {
                    for (Country country : GameView.level.countries) {
                        country.scaleNaturalResistance(0.5);
                        country.scaleCureProgress(0.5);
                    }
                }
                state = 4;
            }
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bodyImage, position.x, position.y, null);
        if (state == 2) {
            this.rotorMatrix.reset();
            // Rotating about the rotor's own centre before translating keeps the spin centred
            // wherever the rotor is placed.
            this.rotorMatrix.postRotate(rotorAngle, rotorImage.getWidth() / 2.0f, rotorImage.getHeight() / 2.0f);
            this.rotorMatrix.postTranslate(rotorPosition.x, rotorPosition.y);
            canvas.drawBitmap(rotorImage, rotorMatrix, rotorPaint);
        } else if (state == 3) {
            if (fade < 1) {
                imageMatrix.reset();
                // The blast is scaled by fade about the screen centre. preScale makes the scaling
                // apply before the translation. At fade 0.5, a blast image 200 px wide is drawn
                // 100 px wide, starting 50 px left of centre. It is drawn only while fade is below
                // 1.
                imageMatrix.setTranslate((GameView.screenSize.x * .5f) - (bombImage.getWidth() / 2.0f * fade), ((GameView.screenSize.y * .5f) - (bombImage.getHeight() / 2.0f * fade)));
                imageMatrix.preScale(fade, fade);
                canvas.drawBitmap(bombImage, imageMatrix, fadePaint);
            }
        }
    }
}
