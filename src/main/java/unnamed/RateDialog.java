/*
 * A static rating prompt driven by a launch counter kept in PrefsManager. countLaunch runs once
 * per launch. It sets up the layout on first use, counts launches until the user has rated, and
 * makes the prompt visible once the count passes 8. onTouch either marks the app rated and opens
 * the store page, or closes the prompt and starts a new wait.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

public class RateDialog {
	
	private static RectF    panel;
	private static Paint    backgroundPaint     	  = new Paint();
	private static TextBlock    message;
	private static AlertBox   rateButton;
	private static AlertBox   closeButton;
	
	private static String   launchCountKey        = "pref_apprater";
	private static String	ratedKey			  = "pref_rated";
	private static float    corner;
	private static float    padding;
	private static boolean  visible               = false;
	
	public static void countLaunch(){
		// Writing false on first run means getBoolean below always finds a stored value.
		if (!PrefsManager.hasKey(ratedKey)) PrefsManager.saveBoolean(ratedKey, false);
		corner = GameView.screenSize.y * 0.05f;
		// The layout is built only once, on the first launch count; draw and onTouch rely on it,
		// so countLaunch must be called before either.
		if (panel == null) init();
		if (!PrefsManager.getBoolean(ratedKey)){
			// The first launch stores 1 and each later one adds 1. The prompt appears on the
			// launch that brings the count to 9.
			if (!PrefsManager.hasKey(launchCountKey)){
				PrefsManager.saveInt(launchCountKey, 1);
			} else {
				PrefsManager.saveInt(launchCountKey, PrefsManager.getInt(launchCountKey)+1);
				if (PrefsManager.getInt(launchCountKey) > 8){
					visible = true;
					// Resetting to -20 means that, if the user does not rate, the next prompt
					// comes 29 launches later, when the count climbs back to 9.
					PrefsManager.saveInt(launchCountKey, -20);
				}
			}
		}
	}
	
	public static void draw (Canvas canvas) {
		if (visible){
			canvas.drawRoundRect(panel, corner, corner, backgroundPaint);
			message.draw(canvas);
			rateButton.draw(canvas);
			closeButton.draw(canvas);
		}
	}
	
	public static void onTouch (MotionEvent e) {
		if (visible){ 
			if (rateButton.isTapped(e)){
				visible = false;
				// Once rated is true, countLaunch stops counting, so the prompt never returns.
				PrefsManager.saveBoolean(ratedKey, true);
				Intent intent = new Intent();
			    // This flag lets the activity start from a Context that is not an Activity.
			    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    intent.setData(Uri.parse("market://details?id=com.example.pandemic"));
			    GameView.level.app.context.startActivity(intent);
			}
			// The two buttons are checked separately, and closing stores the same -20 reset that
			// showing did.
			if (closeButton.isTapped(e)) {
				visible = false;
				PrefsManager.saveInt(launchCountKey, -20);
			}
		}
	}

	private static void init () {
		panel = new RectF();
		panel.set(GameView.screenSize.x * 0.2f,GameView.screenSize.y * 0.2f,GameView.screenSize.x * 0.8f,GameView.screenSize.y * 0.8f);
		backgroundPaint.setColor(Color.BLACK);
		backgroundPaint.setAlpha(200);
		// Worked on a 1000 by 600 screen: the panel is 200..800 by 120..480 and padding is 60. The
		// text area is 260..740 by 180..390, since 0.7 of its 300 height is 210.
		padding = panel.width() * 0.1f;
		RectF textBounds = new RectF(panel);
		textBounds.top += padding;
		textBounds.left += padding;
		textBounds.right -= padding;
		textBounds.bottom = textBounds.top + (0.7f * textBounds.height());
		Paint textPaint = new Paint();
		textPaint.setTextSize(panel.height() * 0.07f);
		textPaint.setColor(Color.WHITE);
		message = new TextBlock("Thanks for playing our game, if you enjoyed it please leave us a rating on the store. *NL* *NL* It means a lot to us :-)",textBounds,textPaint);
		
		// Both buttons run from the text bottom, 390, to 60 above the panel bottom, 420. Rate
		// spans x 260..440 and Close spans 560..740.
		RectF rectOfButton = new RectF(panel.left + padding,textBounds.bottom,panel.left + 0.5f * textBounds.width(),panel.bottom - padding);
		rateButton = new AlertBox(rectOfButton,"Rate");
		rectOfButton.left = panel.right - 0.5f * textBounds.width();
		rectOfButton.right = panel.right - padding;
		closeButton = new AlertBox(rectOfButton,"Close");
	}
}
