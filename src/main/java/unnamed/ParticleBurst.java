/*
 * An explosion over a country made of three waves of Puffs, each wave more spread out and more
 * numerous than the last. When every puff of a wave is done, update calls advance to spawn the
 * next wave. After the third wave ends, advance starts the country's indicators and sets finished
 * so EffectsManager removes the burst. FallingBomb starts it by calling advance right after adding
 * it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

public class ParticleBurst {
        /**
         * Indexed by stage. Wave k spreads its puffs over spreadFactors[k] of the country's width
         * and height, and spawns from particleCounts[k] to twice that minus one puffs.
         */
        private static final float[] spreadFactors = new float[]{0.3f, 0.6f, 0.9f};
        private static final int[] particleCounts = new int[]{2, 5, 9};
        public ArrayList<Puff> particles = new ArrayList<>();
        private Country target;
        private int stage = 0;
        public boolean finished = false;

        public ParticleBurst(Country target) {
            this.target = target;
        }

        private void spawnParticles() {
            // For stage 1 this is nextInt(5) + 5, so 5 to 9 puffs.
            int particleCount = EffectsManager.random.nextInt(particleCounts[stage]) + particleCounts[stage];
            for (int i = 0; i < particleCount; i++) {
                // Each offset is at most half the spread either way, so wave 2 places puffs within
                // 45% of the country's width and height from its centre.
                float spreadX = (0.5f - EffectsManager.random.nextFloat()) * (target.bounds.width() * spreadFactors[stage]);
                float spreadY = (0.5f - EffectsManager.random.nextFloat()) * (target.bounds.height() * spreadFactors[stage]);
                particles.add(new Puff(new PointF(target.bounds.centerX() - spreadX, target.bounds.centerY() - spreadY)));
            }
        }

        public void advance() {
            // Stages 0 to 2 spawn puffs. Once stage is 3, the call shows the target's indicators
            // and finishes the burst.
            if (stage <= 2) {
                spawnParticles();
                stage++;
            } else if (stage == 3) {
                target.indicators.tryStartRise();
                finished = true;
            }
        }

        //update particle burst by checking if its particles are done, and
        //if they are, advancing the burst to the next stage.
        public void update(double delta) {
            // Finished puffs are removed first, so an empty list means the whole wave has ended.
            Iterator<Puff> it = particles.iterator();
            while (it.hasNext()) {
                Puff particle = it.next();
                if (particle.done) {
                    it.remove();
                }
            }

            if (particles.size() == 0) {
                // When advance spawns a new wave, those puffs get their first update in the loop
                // below during this same call.
                advance();
            }

            for (Puff particle : particles) {
                particle.update(delta);
            }
        }

        public void draw(Canvas canvas) {
            for (Puff particle : particles) {
                particle.draw(canvas);
            }
        }
    }
