/*
 * A nuke that falls from the top centre of the screen to mid-screen and then flashes a growing
 * blast image there four times. At the end of each flash every country takes 25 damage, and after
 * the fourth flash finished is set so EffectsManager removes it. Phase 1 is the fall and phase 2
 * the flashes. The switch from phase 1 to phase 2 happens in draw, not update, so it happens only
 * when the nuke is drawn.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public class NukeStrike {
    public boolean finished = false;
    private PointF position = new PointF();
    private Bitmap planeImage;

    private Matrix matrix = new Matrix();
    private float scale = 0.1f;
    private float flashCount = 0;
    private Paint paint = new Paint();
    private Bitmap flashImage;

    private PointF center = new PointF();
    private int phase = 1;

    private double fallSpeed;
    private double growRate;

    public NukeStrike() {
        this.planeImage = EffectsManager.nukeImage;
        this.flashImage = EffectsManager.planetExplosionImage;
        position.set(GameView.screenSize.x / 2 - planeImage.getWidth() / 2.0f, -planeImage.getHeight());
        // Falls at half the screen height per unit of delta.
        fallSpeed = GameView.screenSize.y * 0.5f;
        growRate = 0.35;
    }

    //change state of the plane or destructive burst
    public void update(double delta) {
        if (phase == 1) {
            position.y += fallSpeed * delta;
        } else if (phase == 2) {

            // Each flash grows to scale 1 at 0.35 per unit of delta. The first, starting from 0.1,
            // takes about 2.6 units; later ones start from 0.01 and take about 2.8.
            scale += (float) (growRate * delta);
            if (scale > 1) {
                for (Country region : GameView.level.countries) {
                    region.applyDamage(25);
                    region.indicators.tryStartRise();
                }
                scale = 0.01f;
                flashCount++;
                // Four flashes mean 100 damage to each country over the whole strike.
                if (flashCount == 4) {
                    finished = true;
                }
            }
        }
    }

    public void draw(Canvas canvas) {
        if (phase == 1) {
            canvas.drawBitmap(planeImage, position.x, position.y, null);
            // Switches once the plane's centre passes mid-screen, and fixes the blast centre at
            // the screen centre.
            if (position.y + planeImage.getHeight() / 2.0f > GameView.screenSize.y / 2) {
                phase = 2;
                this.center.set(GameView.screenSize.x / 2, GameView.screenSize.y / 2);
            }

        } else if (phase == 2) {
            // Alpha falls linearly with scale: 255 at scale 0, 135 at 0.5, and 15 at 1.
            paint.setAlpha((int) Math.ceil((255 - ((255 - 15) * scale))));
            matrix.reset();
            matrix.setTranslate(center.x - flashImage.getWidth() / 2.0f * scale, center.y - flashImage.getHeight() / 2.0f * scale);
            matrix.preScale(scale, scale);
            canvas.drawBitmap(flashImage, matrix, paint);
        }

    }
}
