/*
 * Animates a column of translucent circles beside a ship image: each circle drifts right at a
 * random pace, fades as it goes, and jumps back to the start once past the far edge. A bubbleCount
 * of 8 sizes the area from the drop ship image and 6 from the strike ship image; any other count
 * leaves the ranges at zero. Positions are relative to the image, and draw adds the offset it is
 * given.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Random;

public class BubbleField {
    private static Random random = new Random();
    private float maxX, minX, areaHeight, spreadHeight, spacing, speed, radius;
    private int bubbleCount;
    public BubbleField(PointF location, int bubbleCount){
        this.bubbleCount = bubbleCount;
        Paint basePaint = new Paint();
        basePaint.setColor(Color.rgb(131, 232, 252));
        basePaint.setAlpha(180);
        radius = EffectsManager.dropShipImage.getWidth() / 24f;
        if(bubbleCount == 8){
            // For a 240x160 drop ship this gives spread 80, an x range of 240 to 312, speed 6 and
            // radius 10.
            spreadHeight = EffectsManager.dropShipImage.getHeight() * 0.5f;
            minX = EffectsManager.dropShipImage.getWidth() * 1f;
            areaHeight = EffectsManager.dropShipImage.getHeight();
            speed = EffectsManager.dropShipImage.getWidth() * 0.025f;
            maxX = minX + EffectsManager.dropShipImage.getWidth() * 0.3f;
        }else if(bubbleCount == 6){
            spreadHeight = EffectsManager.strikeShipImage.getHeight() * 0.04f;
            minX = EffectsManager.strikeShipImage.getWidth() * 0.9f;
            areaHeight = EffectsManager.strikeShipImage.getHeight() * 0.8f;
            speed = EffectsManager.strikeShipImage.getWidth() * 0.025f;
            maxX = minX + EffectsManager.strikeShipImage.getWidth() * 0.3f;
        }
        // With spread 80 and 8 bubbles the spacing is 10, and the rows sit at y = 40, 50, … 110.
        spacing = spreadHeight / bubbleCount;
        for(int n = 0; n < bubbleCount; n++){
            paints.add(new Paint(basePaint));
            positions.add(new PointF((float) (minX + (maxX - minX) * random.nextDouble()), areaHeight / 2f - spreadHeight / 2f + spacing * n));
        }
    }
    private ArrayList<Paint> paints = new ArrayList<>();
    private ArrayList<PointF> positions = new ArrayList<>();
    public void update(double dt){
        for(int n = 0; n < bubbleCount; n++) {
            // The += also writes the stored point; each step moves x by a random fraction of speed
            // * dt.
            PointF position = new PointF(positions.get(n).x += speed * random.nextDouble() * dt, positions.get(n).y);
            if (position.x > maxX) {
                position.x = minX;
            }
            positions.set(n, position);
            // Alpha falls linearly from 255 at minX to 0 at maxX; x = 276 in the 240–312 range
            // gives 127.
            float alpha = 255f - ((positions.get(n).x - minX) / (maxX - minX) * 255f);
            Paint paint = new Paint(paints.get(n));
            paint.setAlpha((int) alpha);
            paints.set(n, new Paint(paint));
        }
    }
    public void draw(Canvas canvas, PointF offset){
        for(int n = 0; n < bubbleCount; n++) {
            canvas.drawCircle(offset.x + positions.get(n).x, offset.y + positions.get(n).y, radius, paints.get(n));
        }
    }
}
