/*
 * Holds the victory point balance, starting at 150, and shows it right-aligned in a translucent
 * box at the top left. Adding scales the amount by multiplier and works only while the balance is
 * below 10000. Spending succeeds only when the balance covers the amount, and setting bypasses
 * both rules. Each change reformats and measures the text so draw() can place it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class VictoryPointsDisplay {
    // value
    private double victoryPoints = 0;
    private String vpText = "";
    private Point textPosition = new Point(0, 0);
    /**
     * Storage for calculated text boundaries in pixels (used for horizontal
     * right text alignment)
     */
    public Rect textBounds = new Rect();
    /**
     * Score counter text paint
     */
    private Paint textPaint = new Paint();

    /**
     * Applies only in addVictoryPoints; spending and setting ignore it.
     */
    public double multiplier = 1;
    // box
    private RectF boxRect = new RectF(GameView.screenSize.x / 100f * 1, GameView.screenSize.y / 100f * 1,
            GameView.screenSize.x / 100f * 20, GameView.screenSize.y / 100f * 8);
    private Paint boxPaint;
    // VP text location
    private Point labelPosition;

    /* Constructor */
    public VictoryPointsDisplay(GameView gameView) {

        textPaint.setAntiAlias(true);
        textPaint.setTypeface(GameView.font);
        textPaint.setColor(Color.WHITE);
        // Text is 90% of the box height.
        textPaint.setTextSize(boxRect.height() - boxRect.height() / 100 * 10);
        labelPosition = new Point((int) (boxRect.left + boxRect.width() / 100 * 5), (int) (boxRect.top + boxRect.height()
                / 100 * 2 + (textPaint.getTextSize())));

        boxPaint = new Paint();
        boxPaint.setColor(Color.BLACK);
        boxPaint.setAlpha(150);
        boxPaint.setAntiAlias(true);

        // starting victory points
        victoryPoints = 150;

    }

    /* Methods */

    public double getVictoryPoints() {
        return victoryPoints;
    }

    public void addVictoryPoints(double deltaPoints) {
        // The cap is checked before adding, so the balance can pass it. 9990 plus 50 gives 10040,
        // and further adds are ignored.
        if (victoryPoints < 10000) {
            victoryPoints += multiplier * deltaPoints;
            vpText = AppUtils.formatWhole(victoryPoints);
            textPaint.getTextBounds(vpText, 0, vpText.length(), textBounds);
            textPosition.set((int) (boxRect.right - (textBounds.width() + boxRect.width() / 100 * 5)), labelPosition.y);
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boxRect,  GameView.pixelUnit,  GameView.pixelUnit, boxPaint);
        canvas.drawText("VP ", labelPosition.x, labelPosition.y, textPaint);
        canvas.drawText(vpText, textPosition.x, textPosition.y, textPaint);
    }

    public boolean spendVictoryPoints(double deltaPoints) {
        boolean canAfford = false;
        // make sure that victory points are sufficient
        if (!(victoryPoints - deltaPoints < 0)) {
            victoryPoints -= deltaPoints;
            vpText = AppUtils.formatWhole(victoryPoints);
            textPaint.getTextBounds(vpText, 0, vpText.length(), textBounds);
            textPosition.set((int) (boxRect.right - (textBounds.width() + boxRect.width() / 100 * 5)), labelPosition.y);
            // The text was already formatted before this clamp, so a clamped value would not show
            // until the next change.
            if (victoryPoints < 0) {
                victoryPoints = 0;
            }

            canAfford = true;
        }
        return canAfford;
    }

    /**
     * Bypasses both the 10000 cap and the multiplier.
     */
    public void setVictoryPoints(double newVictoryPoints) {
        this.victoryPoints = newVictoryPoints;
        vpText = AppUtils.formatWhole(victoryPoints);
        textPaint.getTextBounds(vpText, 0, vpText.length(), textBounds);
        textPosition.set((int) (boxRect.right - (textBounds.width() + boxRect.width() / 100 * 5)), labelPosition.y);
    }
}
