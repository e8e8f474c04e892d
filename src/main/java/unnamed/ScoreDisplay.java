/*
 * Holds the running score as a double and shows it right-aligned in a translucent box at the top
 * right. Each addScore() call reformats the text and measures it to place it; draw() then paints
 * the box, the label and the stored text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

public class ScoreDisplay {
    GameView game;
    // value
    private double score = 1;
    // score string
    private String scoreText = "";
    private PointF textPosition = new PointF(0, 0);
    private Rect textBounds = new Rect();
    private Paint textPaint = new Paint();
    private PointF textOrigin;

    public RectF boxRect;
    private Paint boxPaint;

    /* Constructor */
    public ScoreDisplay(GameView gameView) {
        game = gameView;
        // The box spans 65% to 99% of the screen width and 1% to 8% of its height.
        boxRect = new RectF(GameView.screenSize.x * 0.65f, GameView.screenSize.y * 0.01f, GameView.screenSize.x * 0.99f, GameView.screenSize.y * 0.08f);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(GameView.font);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(boxRect.height() - boxRect.height() * 0.1f);
        // The label baseline sits 2% of the box height plus one text size below the box top.
        textOrigin = new PointF(boxRect.left + boxRect.width() * 0.05f, boxRect.top + boxRect.height() * 0.02f + textPaint.getTextSize());
        boxPaint = new Paint();
        boxPaint.setColor(Color.BLACK);
        boxPaint.setAlpha(150);
        boxPaint.setAntiAlias(true);

    }

    /* Methods */

    public double getScore() {
        return score;
    }

    public void addScore(double deltaScore) {
        score += deltaScore;
        scoreText = AppUtils.formatWhole(score);

        textPaint.getTextBounds(scoreText, 0, scoreText.length(), textBounds);

        // The text is right-aligned: its x is the box's right edge minus the text width and a 5%
        // margin.
        textPosition.set(boxRect.right - (textBounds.width() + boxRect.width() * 0.05f), textOrigin.y);
    }

    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boxRect, GameView.pixelUnit, GameView.pixelUnit, boxPaint);
        canvas.drawText(game.context.getResources().getString(R.string.Score) + " ", textOrigin.x, textOrigin.y, textPaint);
        canvas.drawText(scoreText, textPosition.x, textPosition.y, textPaint);
    }

    /**
     * The score ends at 2, because addScore(1) adds to the 1 set just before. It is also what
     * refreshes the shown text.
     */
    public void reset() {
        score = 1;
        addScore(1);
    }

    /**
     * Does not update scoreText, so the old number stays on screen until the next addScore().
     */
    public void setScore(double newScore) {
        score = newScore;
    }
}
