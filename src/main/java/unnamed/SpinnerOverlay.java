/*
 * Draws a full-screen loading overlay: a translucent black wash, a centred label and three circles
 * circling the screen centre. The owner calls update each frame with scaled seconds to move the
 * circles and draw to paint them; both do nothing until setVisible(true).
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

/**
 * Loading spinner overlay
 */
public class SpinnerOverlay {

    private PointF center = new PointF();
    private Paint backgroundPaint = new Paint(), redPaint = new Paint();
    private PointF outerPosition = new PointF(-1000, -1000);
    private float outerRadius, middleRadius, innerRadius, orbitRadius;
    private float outerAngle, middleAngle, innerAngle;
    private boolean visible;
    private Paint orangePaint = new Paint();
    private PointF middlePosition = new PointF(-1000, -1000);
    private Paint dotPaint = new Paint();
    private PointF innerPosition = new PointF(-1000, -1000);
    private TextLabel loadingLabel;

    /**
     * Constructor
     * @param gameView
     */
    public SpinnerOverlay(GameView gameView) {
        // Label box spans the middle half of the width and 40 to 60 percent of the height.
        RectF loadingLabBounds = new RectF(GameView.screenSize.x * 0.25f, GameView.screenSize.y * 0.4f,
                GameView.screenSize.x * 0.75f, GameView.screenSize.y * 0.6f);
        loadingLabel = new TextLabel(gameView.context.getResources().getString(R.string.loading),
                loadingLabBounds, 0.0f, GameView.font, Color.WHITE, 0);
        visible = false;
        center.set(GameView.screenSize.x * 0.5f, GameView.screenSize.y * 0.5f);
        // Orbit radius is a quarter of the screen height: at 1080 pixels high it is 270 pixels,
        // with circle radii of about 75.6, 54 and 32.4.
        orbitRadius = center.y / 2;
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setAlpha(80);
        outerRadius = GameView.screenSize.y * 0.07f;
        middleRadius = GameView.screenSize.y * 0.05f;
        innerRadius = GameView.screenSize.y * 0.03f;
        redPaint.setColor(Color.rgb(255, 99, 71));
        orangePaint.setColor(Color.rgb(255, 69, 0));
        dotPaint.setColor(Color.rgb(255, 0, 0));
        outerAngle = 0;
        middleAngle = 90;
        innerAngle = 180;
        // Positions are set to the top-left corner and only move once update runs while visible.
        outerPosition.set(0, 0);
        middlePosition.set(0, 0);
        innerPosition.set(0, 0);

    }

    /**
     * Moves the spinning elements
     * @param secondsDelta
     */
    public void update(double secondsDelta) {
        // spin elements if visible
        if (visible) {
            // The circles turn at 160, 360 and 720 degrees per scaled second. With a timeScale of
            // 0.2 one real second moves the outer circle only 32 degrees.
            outerAngle += (float) (160.0 * secondsDelta);
            middleAngle += (float) (360.0 * secondsDelta);
            innerAngle += (float) (720.0 * secondsDelta);
            // relocate elements
            outerPosition.set((float) (orbitRadius * Math.cos(Math.toRadians(outerAngle)) + center.x),
                    (float) (orbitRadius * Math.sin(Math.toRadians(outerAngle))) + center.y);
            middlePosition.set((float) (orbitRadius * Math.cos(Math.toRadians(middleAngle)) + center.x),
                    (float) (orbitRadius * Math.sin(Math.toRadians(middleAngle))) + center.y);
            innerPosition.set((float) (orbitRadius * Math.cos(Math.toRadians(innerAngle)) + center.x),
                    (float) (orbitRadius * Math.sin(Math.toRadians(innerAngle))) + center.y);
        }
    }

    /**
     * Draws the overlay
     * @param canvas
     */
    public void draw(Canvas canvas) {
        if (visible) {
            // draw elements
            canvas.drawPaint(backgroundPaint);
            canvas.drawCircle(outerPosition.x, outerPosition.y, outerRadius, redPaint);
            canvas.drawCircle(middlePosition.x, middlePosition.y, middleRadius, orangePaint);
            canvas.drawCircle(innerPosition.x, innerPosition.y, innerRadius, dotPaint);
            loadingLabel.draw(canvas);
        }
    }

    /**
     * Shows/hides overlay
     * @param visible
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }


}
