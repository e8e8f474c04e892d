/*
 * Fits a string into a rectangle. It shrinks the text size until the whole string and each single
 * word fit, then wraps the words into lines. It keeps shrinking and rewrapping until the total
 * height fits, the size drops below a floor, or 40 passes have run. The word "*NL*" forces a line
 * break. setText restores the starting size and repeats the layout.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;

public class TextBlock {
    /**
     * draw uses the height left here by the last measured line as the step for every line.
     */
    public Rect textBounds = new Rect();
    private float lineY = 0, textSize, lineSpacing;
    public boolean drawBounds = false;
    private float shrinkStep, textBlockHeight = 1;
    private String text;
    private RectF bounds;
    private String[] words;
    private ArrayList<String> lines;
    private Paint paint;
    private float minTextSize, baseTextSize;
    private final int maxAttempts = 40;
    private int attempts = 0;
    private boolean centered = false;

    public TextBlock(String text, RectF boundaries, Paint basePaint) {
        bounds = boundaries;
        paint = new Paint();
        paint.set(basePaint);
        // boundaries is kept by reference, so for centre or right alignment the caller's rectangle
        // is shifted too. The shift puts drawText's x anchor at the middle or right edge of the
        // original box.
        float halfWidth = bounds.width() / 2, width = bounds.width();
        if(basePaint.getTextAlign() == Paint.Align.CENTER){
            bounds.left += halfWidth;
            bounds.right += halfWidth;
        }else if(basePaint.getTextAlign() == Paint.Align.RIGHT){
            bounds.left += width;
            bounds.right += width;
        }
        paint.setAntiAlias(true);
        paint.setTextScaleX(1f);
        baseTextSize = paint.getTextSize();
        // A 300-high box gives a floor of 21 and a shrink step of 3.
        minTextSize = bounds.height() * 0.07f;
        this.text = text;
        words = this.text.split("[ ]");
        lines = new ArrayList<String>();
        shrinkStep = bounds.height() * 0.01f;
        fitTextSize();
        wrapLines();
    }
    private void fitTextSize() {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Each failing check lowers the size by one step and measures again from the start.
        if (textBounds.height() > bounds.height()) {
            textSize = paint.getTextSize() - shrinkStep;
            paint.setTextSize(textSize);
            fitTextSize();
        }
        for (String word : words) {
            paint.getTextBounds(word, 0, word.length(), textBounds);
            if (bounds.width() < paint.measureText(word)) {
                textSize = paint.getTextSize() - shrinkStep;
                paint.setTextSize(textSize);
                fitTextSize();
            }
        }
    }
    private void wrapLines() {
        lines.clear();
        attempts++;
        String line = "";
        for (String word : words) {
            String tempLine = line + word + " ";
            paint.getTextBounds(tempLine, 0, tempLine.length(), textBounds);
            // *NL* closes the current line and starts an empty one; the token itself is never
            // drawn.
            if(!word.equals("*NL*")){
                // If the word overflows the width, the line so far is stored and the word starts
                // the next line.
                if (paint.measureText(tempLine) > bounds.width()) {
                    lines.add(line);
                    tempLine = word + " ";
                }
                // No later word will flush the final line, so it is stored here.
                if (word == words[words.length - 1]){
                    lines.add(tempLine);
                }
            }else{
                lines.add(line);
                tempLine = "";
            }
            line = tempLine;
        }
        lineSpacing = paint.getFontSpacing() / 2;
        float totalHeight = 0;
        // Each line adds its own height plus half the font spacing; three 30-high lines with
        // spacing 20 total 150.
        for (String lineText : lines) {
            paint.getTextBounds(lineText, 0, lineText.length(), textBounds);
            if (lineText == lines.get(lines.size() - 1)) {
                totalHeight += textBounds.height() + lineSpacing;
            } else {
                totalHeight += textBounds.height() + lineSpacing;
            }
        }
        // If the lines are too tall, the size shrinks one step and they are rewrapped, unless the
        // size is already below the floor, where only a warning is logged; textBlockHeight changes
        // only when the lines fit.
        if (totalHeight > bounds.height()) {
            if (paint.getTextSize() < minTextSize) {
                Log.w("Reached minimum text size:", text);
            } else {
                textSize = paint.getTextSize() - shrinkStep;
                paint.setTextSize(textSize);
                if (attempts < maxAttempts) {
                    wrapLines();
                }
            }
        } else {
            textBlockHeight = totalHeight;
        }
    }
    public RectF getBounds(){
        return bounds;
    }
    public void setColor(int color){
        paint.setColor(color);
    }
    public void draw(Canvas canvas) {
        // drawText takes a baseline, so the first line starts one line height down.
        lineY = textBounds.height();
        for (String line : lines) {
            if(centered){
                canvas.drawText(line, bounds.left, ((bounds.height() - textBlockHeight) / 2f) + bounds.top + lineY, paint);
            }else{
                canvas.drawText(line, bounds.left, bounds.top + lineY, paint);
            }
            lineY += textBounds.height() + lineSpacing;
        }
        lineY = 0;
        if(drawBounds) canvas.drawRect(bounds, paint);
    }
    public void setText(String text) {
        this.text = text;
        words = this.text.split("[ ]");
        attempts = 0;
        // Restoring the starting size lets shorter new text grow back instead of keeping the old
        // shrink.
        paint.setTextSize(baseTextSize);
        fitTextSize();
        wrapLines();
    }
}
