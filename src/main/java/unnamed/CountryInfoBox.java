/*
 * Builds a rounded panel button with a square icon on the left and wrapped text on the right that
 * reads as the label plus its victory-point cost. Sizes are percentages of the given width and
 * height. draw paints fill, border, icon and text. handleTouch brightens the fill on a hit, and
 * later draw calls restore the dim fill once 200 ms have passed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

/**
 * A panel button showing an icon and its cost in victory points
 */
public class CountryInfoBox
{
    public String name;
    public int index;
    public String label;
    /**
     * Screen-space rectangle of the whole box, used for drawing and as the hit area together with
     * origin.
     */
    private RectF bounds;
    /** visibility flag **/
    public boolean visible = false;
    private Paint fillPaint;
    private Paint borderPaint;

    float cornerRadius;

    private PointF origin;

    private PointF size = new PointF();

    private RectF iconRect;

    private Bitmap icon;
    public TextBlock text;

    /**
     * Current cost in victory points. It is shown in the text and rebuilt by setCost.
     */
    public double cost = 0;

    GameView app;
    /**
     * Time in milliseconds of the last hit. Zero means no highlight is waiting to fade.
     */
    private long highlightTime;

    public CountryInfoBox(GameView app, PointD origin, PointF sizeMod, float w, float h, String titleText, String imagePath,
                          String name, AppUtils utils, double abilityCost, int buttonIndex)
    {
        this.app = app;
        index = buttonIndex;

        borderPaint = new Paint();
        fillPaint = new Paint();
        // A new Paint is black, so at alpha 30 it gives a faint dark fill.
        fillPaint.setAlpha(30);

        cost = abilityCost;
        this.name = name;
        label = titleText;

        // sizeMod holds percentages, e.g. sizeMod.x 40 with w 1000 gives a 400-pixel-wide box.
        float boxWidth = (sizeMod.x / 100) * w;
        float boxHeight = (sizeMod.y/100) * h;

        bounds = new RectF((float) origin.x, (float) origin.y, (float) (origin.x + boxWidth), (float) (origin.y + boxHeight));
        cornerRadius = 0.1f * bounds.height();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(bounds.width() * .005f);
        borderPaint.setColor(Color.rgb(80, 80, 80));
        this.origin = new PointF(bounds.left, bounds.top);
        size = new PointF(boxWidth, boxHeight);
        // The icon area is a square as tall as the box, anchored at its left edge.
        iconRect = new RectF(bounds.left, bounds.top, bounds.left + boxHeight, bounds.top + boxHeight);
        icon = AppUtils.loadBitmapSquare(imagePath, boxHeight, 1);

        float padding = bounds.width() * 0.03f;

        // Text height is 20% of box height, and the text area starts after the icon plus 3% of the
        // box width as padding.
        float textSize = size.y * 0.2f;
        RectF textBounds = new RectF(bounds.left + iconRect.width() + padding , bounds.top + padding,
                                     bounds.right - padding, bounds.bottom - padding);
        Paint p = new Paint();
        p.setTextSize(textSize);
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        text = new TextBlock(titleText + " " + this.app.context.getResources().getString(R.string.infoBox_cost)
                + " " + AppUtils.formatWhole(abilityCost) + " VP", textBounds, p);
    }

    public PointF getSize()
    {
        return size;
    }

    /**
     * set cost in victory points
     */
    public void setCost(double cost)
    {
        this.cost = cost;
        // Rebuilds the text from the stored label so the cost suffix is replaced, not appended.
        text.setText(label + " " + app.context.getResources().getString(R.string.infoBox_cost)
                             + " " + AppUtils.formatWhole(this.cost) + " VP");
    }

    private void fadeHighlight()
    {
        // Runs from draw, so the fill returns to dim black at alpha 30 on the first frame drawn
        // 200 ms or more after the touch.
        if(highlightTime + 200 < System.currentTimeMillis())
        {
            fillPaint.setColor(Color.BLACK);
            fillPaint.setAlpha(30);
            highlightTime = 0;
        }
    }

    public void draw(Canvas c)
    {
        c.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        c.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        c.drawBitmap(icon, null, iconRect, null);

        if(highlightTime != 0) fadeHighlight();
        text.draw(c);
    }

    public boolean handleTouch(MotionEvent e)
    {
        boolean selected = false;

        // The bounds test is strict, so touches exactly on an edge miss. Any event action counts,
        // not only a tap release.
        if(e.getX() > origin.x && e.getX() < origin.x + bounds.width())
            if (e.getY() > origin.y && e.getY() < origin.y + bounds.height())
            {
                highlightTime = System.currentTimeMillis();
                fillPaint.setColor(Color.WHITE);
                fillPaint.setAlpha(100);
                selected = true;
            }
        return selected;
    }

}
