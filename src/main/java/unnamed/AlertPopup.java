/*
 * Shows a short message in a panel across the middle of a dimmed screen, with an icon to the left
 * of the wrapped text. show sets the text and the earliest time the popup may be dismissed.
 * onTouch then hides it on a finger release after that time, so releases before it are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class AlertPopup{
    /**
     * Spans 20–80% of the width and 40–60% of the height; a 1000x600 screen gives (200, 240) to
     * (800, 360).
     */
    private RectF bounds = new RectF(GameView.screenSize.x * 0.2f, GameView.screenSize.y * 0.4f, GameView.screenSize.x * 0.8f, GameView.screenSize.y * 0.6f);
    public boolean visible;
    private Paint backgroundPaint, textPaint, overlayPaint;
    private TextBlock text;
    private RectF textBounds;
    private Bitmap icon;
    private long expireTime;
    public AlertPopup(GameView parent){
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setAlpha(200);
        expireTime = 0L;
        icon = AppUtils.loadBitmapScaled("alert", bounds.width() * 0.2f, bounds.height());
        float padding = bounds.width() * 0.05f;
        textBounds = new RectF(bounds.left + icon.getWidth() + padding, bounds.top + padding, bounds.right - padding, bounds.bottom - padding);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        // For a 600x120 panel the padding is 30 and the size starts at 42; TextBlock shrinks it
        // further if the text does not fit.
        textPaint.setTextSize(bounds.height() * 0.6f - padding);
        text = new TextBlock("No Alert Text", textBounds, textPaint);
        overlayPaint = new Paint();
        overlayPaint.setColor(Color.BLACK);
        overlayPaint.setAlpha(150);
    }
    public void draw(Canvas canvas){
        if(visible) {
            // Fills the whole canvas with translucent black before the panel is drawn, dimming
            // everything behind it.
            canvas.drawPaint(overlayPaint);
            canvas.drawRect(bounds, backgroundPaint);
            canvas.drawBitmap(icon, bounds.left, bounds.top, null);
            text.draw(canvas);
        }
    }
    public void onTouch(MotionEvent motionEvent){
        if(motionEvent.getAction() == MotionEvent.ACTION_UP){
            if(expireTime < System.currentTimeMillis()){
                visible = false;
            }
        }
    }
    public void show(String message, long duration) {
        // duration is in milliseconds; show(msg, 100) ignores releases during the next 100 ms.
        expireTime = System.currentTimeMillis() + duration;
        text.setText(message);
        visible = true;
    }
    public boolean isVisible(){
        return visible;
    }
}
