/*
 * Offers the full version in a panel with a poster on the left, a description on the right, and
 * cancel and buy buttons below. Static show pauses the game and refreshes purchases, and hide
 * unpauses it. ensureFullVersion lets callers gate a feature, opening the dialog when the flag is
 * off. The buy button starts a purchase of productIds[2]. The unlock happens either in onResult
 * with response 2 or in unlockFullVersion after a refresh finds the item owned; both save the
 * "full_version" preference and set PrefsManager.fullVersion before hiding.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

public class FullVersionDialog extends PopupBase{
    private static Bitmap posterBitmap;
    private static TextBlock detailsText;
    private static MenuButton buyButton, cancelButton;
    /**
     * Inset by 10% on every side; an 800x480 screen gives (80, 48) to (720, 432).
     */
    public RectF bounds = new RectF(GameView.screenSize.x * 0.1f, GameView.screenSize.y * 0.1f, GameView.screenSize.x * 0.9f, GameView.screenSize.y * 0.9f);
    private Paint backgroundPaint;
    private float cornerRadius;
    public FullVersionDialog(GameView parent){
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setAlpha(220);
        cornerRadius = bounds.width() * 0.05f;
        // The poster's real width decides where the text and the cancel button start.
        posterBitmap = AppUtils.loadBitmapScaled("universepandemic_poster", bounds.width() * 0.4, bounds.height() * 0.9);
        RectF detailsBounds = new RectF(bounds.left + posterBitmap.getWidth() + bounds.width() * 0.05f, bounds.top + bounds.height() * 0.05f, bounds.right - bounds.width() * 0.05f, bounds.bottom - bounds.height() * 0.25f);
        Paint detailsPaint = new Paint();
        detailsPaint.setColor(Color.WHITE);
        detailsPaint.setTextSize(GameView.screenSize.y * 0.06f);
        detailsText = new TextBlock(parent.context.getResources().getString(R.string.game_details), detailsBounds, detailsPaint);
        double buyButtonWidth = detailsText.getBounds().width() / 2.3f;
        // This is 0.35 of the space left under the text block. The buttons sit half that height
        // below the text and are width/2.3 wide, which leaves a gap between them.
        double buyButtonHeight = (bounds.height() - detailsText.getBounds().height()) * 0.35f;
        cancelButton = new MenuButton(parent, parent.context.getResources().getString(R.string.CANCEL), new RectF(bounds.left + posterBitmap.getWidth() + bounds.width() * 0.05f, (float) (detailsText.getBounds().bottom + buyButtonHeight / 2f), (float) (bounds.left + posterBitmap.getWidth() + bounds.width() * 0.05f + buyButtonWidth), (float) (detailsText.getBounds().bottom + buyButtonHeight + buyButtonHeight / 2f)));
        buyButton = new MenuButton(parent, parent.context.getResources().getString(R.string.BUY), new RectF((float) (bounds.right - bounds.width() * 0.05f - buyButtonWidth), (float) (detailsText.getBounds().bottom + buyButtonHeight / 2f), bounds.right - bounds.width() * 0.05f, (float) (buyButtonHeight / 2f + detailsText.getBounds().bottom + buyButtonHeight)));
    }
    public static void unlockFullVersion(){
        // The fullVersion check stops repeated refreshes from saving again or hiding the dialog
        // once the version is unlocked.
        if(!PrefsManager.fullVersion && BillingManager.isOwned(BillingManager.productIds[2])){
            PrefsManager.saveBoolean("full_version", true);
            PrefsManager.fullVersion = true;
            FullVersionDialog.hide();
        }
    }
    public static boolean ensureFullVersion(){
        // Returns true when unlocked; otherwise shows the dialog and returns false so the caller
        // stops.
        if(!PrefsManager.fullVersion){
            FullVersionDialog.show();
            return false;
        }else{
            return true;
        }
    }
    public static boolean visible = false;
    public static void show(){
        // The query finishes later on the main thread, after visible is set below, so an already
        // owned full version is unlocked and the dialog hidden again.
        BillingManager.refreshPurchases(false);
        visible = true;
        GameView.paused = true;
    }
    public static void hide(){
        visible = false;
        GameView.paused = false;
    }
    @Override
    public void onResult(int response){
        // Any other result leaves the dialog open and the version locked.
        if(response == 2){
            PrefsManager.saveBoolean("full_version", true);
            PrefsManager.fullVersion = true;
            FullVersionDialog.hide();
        }
    }
    public void draw(Canvas canvas){
        if(visible){
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
            canvas.drawBitmap(posterBitmap, bounds.left, bounds.top + (bounds.height() * 0.05f), null);
            detailsText.draw(canvas);
            buyButton.draw(canvas);
            cancelButton.draw(canvas);
        }
    }
    public void onTouch(MotionEvent event){
        if(visible){
            if(buyButton.onTouch(event)){
                // Passes this dialog so that BillingManager keeps it as popupTarget.
                BillingManager.purchase(2, this);
            }else if(cancelButton.onTouch(event)){
                FullVersionDialog.hide();
            }
        }
    }
}
