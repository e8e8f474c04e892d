/*
 * A modal OK/Cancel box centred on the screen. show sets the message and the callback and makes it
 * visible. onTouch calls the callback only when OK is hit, and either button hides the box. While
 * visible is false, both draw and onTouch do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

public class ConfirmationDialog {
	
	private MenuButton cancelButton;
	private MenuButton okButton;
	private Paint  backgroundPaint    	  = new Paint();
	public 	boolean visible             = false;
	ConfirmListener listener;
	
	private RectF   bounds;
	private float   cornerRadius;
	private TextBlock messageBox;
	
	public ConfirmationDialog(GameView _game){
		backgroundPaint.setColor(Color.BLACK);
		backgroundPaint.setAlpha(230);

		// The panel covers the middle 60% of the screen on both axes. Its text area and the
		// buttons sit inside it, at fixed screen fractions.
		bounds					  = new RectF(GameView.screenSize.x*0.2f,GameView.screenSize.y * 0.2f,GameView.screenSize.x*0.8f,GameView.screenSize.y * 0.8f);
		cornerRadius              = 0.1f * GameView.screenSize.x;
		
		RectF textBounds = new RectF(GameView.screenSize.x * 0.25f,GameView.screenSize.y * 0.25f,GameView.screenSize.x * 0.75f,GameView.screenSize.y * 0.6f);
		Paint messagePaint = new Paint();
		messagePaint.setColor(Color.WHITE);
		messagePaint.setTextSize(0.15f * GameView.screenSize.y);
		messageBox = new TextBlock("Confirmation text not loaded.",textBounds,messagePaint);
		
		// One rectangle is reused for both buttons; only its left and right change between the OK
		// and Cancel placements.
		RectF buttonRect = new RectF(bounds);
		buttonRect.left = GameView.screenSize.x * 0.25f;
		buttonRect.right = GameView.screenSize.x * 0.45f;
		buttonRect.top = GameView.screenSize.y * 0.67f;
		buttonRect.bottom = GameView.screenSize.y * 0.74f;
		okButton = new MenuButton(_game,_game.context.getString(R.string.confirmation_OK),buttonRect);
		buttonRect.left = GameView.screenSize.x * 0.55f;
		buttonRect.right = GameView.screenSize.x * 0.75f;
		cancelButton = new MenuButton(_game,_game.context.getString(R.string.confirmation_Cancel),buttonRect);
	}
	
	public void draw(Canvas canvas){
		if (visible) {
			canvas.drawRoundRect (bounds, cornerRadius, cornerRadius, backgroundPaint);
			okButton.draw(canvas);
			cancelButton.draw(canvas);
			messageBox.draw(canvas);
		}
	}
	
	public void onTouch (MotionEvent e) {
		if (visible) {
			// Cancel is tested only when OK did not report a hit. The listener runs before the box
			// hides, so it comes from the most recent show.
			if (okButton.onTouch(e)) {
				listener.onConfirm();
				visible = false;
			} else {
				if (cancelButton.onTouch(e)) {
					visible = false;
				}
			}
		}
	}
	
	public void show (String message, ConfirmListener _listener) {
		messageBox.setText(message);
		// Each call replaces any earlier listener, so only the latest caller is notified.
		listener = _listener;
		visible = true;
	}
}
