/*
 * Shows a promotional panel over the middle of the screen, with a picture on the left, a wrapped
 * description on the right and two buttons under the description. The constructor lays everything
 * out once, from GameView.screenSize and the loaded picture's width. draw and onTouch do nothing
 * while the static visible flag is false. The get button logs an analytics event and opens a store
 * listing, trying the market scheme first and a web address if no app handles it; the cancel
 * button goes through hide, which also clears GameView.paused.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

public class AdDialog extends PopupBase{
    /**
     * These are static, so each new AdDialog replaces the picture, text and buttons that every
     * instance draws.
     */
    private static Bitmap adBitmap;
    private static TextBlock detailsText;
    private static MenuButton getButton, cancelButton;
    public RectF bounds;
    private Paint backgroundPaint;
    private float cornerRadius;
    private GameView screen;
    public AdDialog(GameView parent){
        this.screen = parent;
        // Inset by 10% on every side; a 1000x600 screen gives a panel from (100, 60) to (900,
        // 540).
        bounds = new RectF(GameView.screenSize.x * 0.1f, GameView.screenSize.y * 0.1f, GameView.screenSize.x * 0.9f, GameView.screenSize.y * 0.9f);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setAlpha(220);
        cornerRadius = bounds.width() * 0.05f;
        // The later layout uses the bitmap's real width, so the text and cancel button start just
        // right of the picture, whatever size it is scaled to.
        adBitmap = AppUtils.loadBitmapScaled("up_upep_ad", bounds.width() * 0.4, bounds.height() * 0.9);
        RectF detailsBounds = new RectF(bounds.left + adBitmap.getWidth() + bounds.width() * 0.05f, bounds.top + bounds.height() * 0.05f, bounds.right - bounds.width() * 0.05f, bounds.bottom - bounds.height() * 0.25f);
        Paint detailsPaint = new Paint();
        detailsPaint.setColor(Color.WHITE);
        detailsPaint.setTextSize(GameView.screenSize.y * 0.06f);
        detailsText = new TextBlock(parent.context.getResources().getString(R.string.ad_details), detailsBounds, detailsPaint);
        // Two buttons of width/2.3, placed at opposite ends of the text block, leave a gap between
        // them; a 400-wide block gives buttons about 174 wide and a gap of about 52.
        double buyButtonWidth = detailsText.getBounds().width() / 2.3f;
        // A 480-high panel with a 336-high text block gives 144 * 0.35 = 50.4, and both buttons
        // sit half that height (25.2) below the text.
        double buyButtonHeight = (bounds.height() - detailsText.getBounds().height()) * 0.35f;
        cancelButton = new MenuButton(parent, parent.context.getResources().getString(R.string.CANCEL), new RectF(bounds.left + adBitmap.getWidth() + bounds.width() * 0.05f, (float) (detailsText.getBounds().bottom + buyButtonHeight / 2f), (float) (bounds.left + adBitmap.getWidth() + bounds.width() * 0.05f + buyButtonWidth), (float) (detailsText.getBounds().bottom + buyButtonHeight + buyButtonHeight / 2f)));
        getButton = new MenuButton(parent, parent.context.getResources().getString(R.string.GET), new RectF((float) (bounds.right - bounds.width() * 0.05f - buyButtonWidth), (float) (detailsText.getBounds().bottom + buyButtonHeight / 2f), bounds.right - bounds.width() * 0.05f, (float) (buyButtonHeight / 2f + detailsText.getBounds().bottom + buyButtonHeight)));
    }
    public static boolean visible = false;
    public static void hide(){
        visible = false;
        GameView.paused = false;
    }
    public void draw(Canvas canvas){
        if(visible){
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
            canvas.drawBitmap(adBitmap, bounds.left, bounds.top + (bounds.height() * 0.05f), null);
            detailsText.draw(canvas);
            getButton.draw(canvas);
            cancelButton.draw(canvas);
        }
    }
    public void onTouch(MotionEvent event){
        if(visible){
            // Get is tested first, so a touch it accepts never reaches cancel.
            if(getButton.onTouch(event)){
                Analytics.getInstance().sendEvent("AdPressed GetIT");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.universepandemicee.android"));
                    // FLAG_ACTIVITY_NEW_TASK lets the store open in its own task from the view's
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    screen.context.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Reached when no installed app handles the market scheme; the same listing is
                    // then opened as a web page.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.universepandemicee.android"));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    screen.context.startActivity(browserIntent);
                }
            }else if(cancelButton.onTouch(event)){
                AdDialog.hide();
            }
        }
    }
}
