/*
 * Draws filled bars along chosen edges of a rectangle with a copy of a given paint. sides holds
 * left, top, right and bottom flags, and a bar is built and drawn only when its flag is 1.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class BorderDrawer {
    private Paint borderPaint;
    private int[] sides;
    private RectF leftBorder, rightBorder, topBorder, bottomBorder;

    public BorderDrawer(RectF bounds, Paint basePaint, float borderThickness, int[] sides) {
        borderPaint = new Paint();
        // Because the paint is copied, setAlpha changes only this drawer's paint and not the
        // caller's.
        borderPaint.set(basePaint);
        this.sides = sides;
        // Side bars are 5% of the width, and the top and bottom bars are 35% of the height;
        // 200x100 bounds give 10-wide side bars and 35-high top and bottom bars.
        if (sides[0] == 1)
            leftBorder = new RectF(bounds.left, bounds.top, bounds.left + bounds.width() * 0.05f, bounds.bottom);
        if (sides[1] == 1)
            topBorder = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom - bounds.height() * 0.65f);
        if (sides[2] == 1)
            rightBorder = new RectF(bounds.right - bounds.width() * 0.05f, bounds.top, bounds.right, bounds.bottom);
        if (sides[3] == 1)
            bottomBorder = new RectF(bounds.left, bounds.top + bounds.height() * 0.65f, bounds.right, bounds.bottom);
    }
    public void setAlpha(int alpha){
        borderPaint.setAlpha(alpha);
    }
    public void draw(Canvas canvas) {
        if (sides[0] == 1) canvas.drawRect(leftBorder, borderPaint);
        if (sides[1] == 1) canvas.drawRect(topBorder, borderPaint);
        if (sides[2] == 1) canvas.drawRect(rightBorder, borderPaint);
        if (sides[3] == 1) canvas.drawRect(bottomBorder, borderPaint);
    }
}
