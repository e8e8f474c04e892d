/*
 * One explosion sprite that grows and fades around a fixed centre, drawn with the shared explosion
 * bitmap. It plays its sound when constructed, grows in update until it passes maxScale, and then
 * sets done so ParticleBurst can remove it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public class Puff {
        private Matrix matrix = new Matrix();
        private Paint paint = new Paint();

        public boolean done = false;
        private PointF center;
        private float scale;
        private static float maxScale = 1;


        public Puff(PointF position) {
            this.center = position;
            this.scale = 0.01f;

            SoundManager.playSound(SoundManager.SOUND_STRIKESHIP_BOMB_EXPLOSION);
        }

        public void update(double delta) {
            if (!done) {
                // Scale grows by 2 per unit of delta from 0.01, so a puff lasts about half a unit.
                // Alpha is 255 times (1 - scale), which gives 127 at scale 0.5.
                scale += 2 * delta;
                this.paint.setAlpha((int) (255 - scale * 255));

                if (scale > maxScale) {
                    done = true;
                }

            }
        }

        public void draw(Canvas canvas) {
            if (!done) {
                // preScale after setTranslate scales the bitmap before moving it, so the sprite
                // stays centred on center as it grows.
                matrix.setTranslate((center.x - (EffectsManager.explosionImage.getWidth() / 2.0f * scale)), (center.y - (EffectsManager.explosionImage.getHeight() / 2.0f * scale)));
                matrix.preScale(scale, scale);
                canvas.drawBitmap(EffectsManager.explosionImage, matrix, paint);
            }
        }
    }
