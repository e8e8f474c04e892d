/*
 * A strike on one country in three phases. Phase 1 is a thin red beam from the top of the screen
 * to the country's centre, and phase 2 is an explosion image that grows and fades over that
 * centre. Phase 3 applies damage and starts the indicators. update only advances time, scale and
 * phase; the beam, the sound and the damage all happen in draw. As a result, damage lands on the
 * first draw after scale passes 1, and finished then lets EffectsManager remove the wave.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class ShockWave {
    public boolean finished = false;
    private Paint strokePaint = new Paint();
    private double time = 0.0;
    private int phase = 1;
    private Matrix matrix = new Matrix();
    private float scale = 0.1f;
    private Paint fadePaint = new Paint();
    private RectF bounds;
    private boolean soundPlayed = false;

    private Country target;
    private Bitmap image;
    private float radius;

    public ShockWave(Country target) {
        this.target = target;
        // Loads its own explosion bitmap at 15% of screen width each time a wave is built, rather
        // than using EffectsManager.explosionImage.
        this.image = AppUtils.loadBitmapSquare("animation_explosion", GameView.screenSize.x * 0.15f, 1);

        float width = GameView.screenSize.x * 0.0075f;
        this.radius = width * 0.4f;

        // The beam rectangle is one stroke width wide, centred on the country's x, and runs from y
        // 0 down to the country's centre.
        this.bounds = new RectF(target.bounds.centerX() - width / 2, 0, target.bounds.centerX() + (width / 2), target.bounds.centerY());


        int[] colors = new int[]{Color.rgb(255, 0, 0),
                Color.rgb(255, 100, 100),
                Color.rgb(255, 100, 100),
                Color.rgb(255, 0, 0)};
        this.strokePaint.setStrokeWidth(width);
        float[] colorPositions = new float[]{0, 0.25f, 0.75f, 1};
        // The gradient runs across the beam, red at both edges and lighter through the middle
        // half; CLAMP repeats the edge colours beyond it.
        LinearGradient gradient = new LinearGradient(bounds.right, 0, bounds.left, 0, colors, colorPositions, Shader.TileMode.CLAMP);
        this.strokePaint.setShader(gradient);
    }


    public void update(double delta) {
        time += delta;

        if (phase == 2) {
            // Scale grows by 1 per unit of delta from 0.1, so phase 2 lasts about 0.9 units.
            scale += delta;
        }

        // After 0.4 units the beam gives way to phase 2. The scale check comes after this one, so
        // when the timer fires again later it cannot move phase 3 back to 2.
        if (time > .4) {
            time = 0;
            phase = 2;
        }

        if (scale > 1) {
            phase = 3;
        }



    }


    public void draw(Canvas canvas) {
        if (phase == 1) {
            canvas.drawRoundRect(bounds, radius, radius, strokePaint);

        } else if (phase == 2) {
            matrix.reset();
            matrix.setTranslate((target.bounds.centerX() - (image.getWidth() / 2.0f * scale)), (target.bounds.centerY() - (image.getHeight() / 2.0f * scale)));
            matrix.preScale(scale, scale);
            fadePaint.setAlpha((int) (255 - scale * 255));
            canvas.drawBitmap(image, matrix, fadePaint);

            if (!soundPlayed) {
                SoundManager.playSound(SoundManager.SOUND_DEATH_BEAM);
                soundPlayed = true;
            }
        } else if (phase == 3)  {
            // Damage is in [0, 5).
            target.applyDamage(EffectsManager.random.nextDouble() * 5);
            target.indicators.tryStartRise();
            finished = true;
        }

    }
}
