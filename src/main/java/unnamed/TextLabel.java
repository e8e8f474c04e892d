/*
 * A one-line text label whose text is centered and squeezed horizontally to fit its width. It has
 * an optional background and a yellow outline shown when highlighted. Text height comes from the
 * bounds height minus padding. setText recomputes the squeeze and the centre offset.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextLabel
{
    public RectF bounds = new RectF();
    private RectF outline = new RectF();
    public boolean highlighted = false;
    private float textOffset;
    private float textScale = 1.0f;
    /**
     * Set to 2% of screen width.
     */
    private float cornerRadius;

    /** padding pixels**/
    private float padding;

    public Paint textPaint;

    /** text baseline **/
    public float baselineY;
    public String text;

    public RectF lowerHalf;
    private Paint backgroundPaint;
    private Paint highlightPaint;

    public TextLabel(String text, RectF textBounds, float paddingPercentage, Typeface typeface, int textColor, int color)
    {
        this.text = text;

        bounds.set(textBounds);
        // lowerHalf, outline and padding are taken from these rounded bounds. setBounds later
        // changes only bounds, not those values or the baseline.
        bounds = AppUtils.roundOutRect(bounds);
        outline.set(bounds);
        lowerHalf = new RectF(bounds.left, bounds.top + bounds.height()/2f, bounds.right, bounds.bottom);
        // Padding is a percentage of width. For example, a width of 200 at 5% gives 10 px, and a
        // height of 60 then gives a text size of 40.
        padding = (bounds.width() / 100) * paddingPercentage;

        textPaint = new TextPaint();
        if(typeface != null) textPaint.setTypeface(typeface);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(bounds.height() - (padding * 2));

        // Color 0 means no background at all.
        if(color != 0)
        {
            backgroundPaint = new Paint();
            backgroundPaint.setColor(color);
        }
        else backgroundPaint = null;

        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(bounds.width() * .02f);
        highlightPaint.setColor(Color.YELLOW);
        highlightPaint.setStyle(Paint.Style.STROKE);

        setText(this.text);
        cornerRadius = GameView.screenSize.x * .02f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline is the rounded ascent below the top plus half the padding.
        baselineY = Math.round(-fm.ascent) + (bounds.top + padding/2f);

    }

    public TextLabel(String text, RectF textBounds, Typeface font, int textColor)
    {
        this(text, textBounds, 0, font, textColor, 0);
    }

    public RectF getBounds()
    {
        return bounds;
    }

    public void setBaselineY(float newBaseline)
    {
        baselineY = newBaseline;
    }

    public void setTextColor(int color)
    {
        textPaint.setColor(color);
    }

    public void draw(Canvas c)
    {

        if(backgroundPaint != null)
        {
            c.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
            // Filling the lower half again squares off the bottom corners, so only the top corners
            // stay rounded.
            c.drawRect(lowerHalf, backgroundPaint);
        }

        if(highlighted) c.drawRoundRect(outline, cornerRadius, cornerRadius, highlightPaint);

        // textOffset is half the width, so with center alignment the text centres in the bounds.
        // Under another alignment it still starts at mid-width.
        c.drawText(text, bounds.left + textOffset, baselineY, textPaint);

    }


    public void setTextAlign(Paint.Align align)
    {
        textPaint.setTextAlign(align);
    }

    public void setTextPaint(Paint p)
    {
        // The new paint does not receive the squeeze until setText is called again.
        textPaint = p;
    }

    public void setBounds(RectF newBounds)
    {
        bounds.set(newBounds);
    }

    public void setText(String newText)
    {
        text = newText;
        textPaint.setTextScaleX(1.0f);
        // The scale is reset to 1 and then shrunk only if needed. For example, 250 px of text in
        // 200 px of width gets scale 0.8, while shorter text keeps 1.0.
        textScale = bounds.width() / textPaint.measureText(text);
        if(textScale < 1.0f) textPaint.setTextScaleX(textScale);
        textOffset = bounds.width() / 2f;
    }

    public void setHighlighted(boolean selected)
    {
        highlighted = selected;
    }

}
