/*
 * Popup offering a one-off bomb purchase. While it is visible and not yet bombed, it draws a
 * description and a Buy button, and a tap on Buy starts BillingManager.purchase with this window
 * as the callback. onResult sets the shared static bombed flag and adds a nuke effect; after that
 * the button is hidden and touches are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

public class PlanetBombWindow extends PopupBase
{
	private TextBlock description;
	private AlertBox buyButton;
	private Paint bombPaint;
	/**
	 * Static, so it is shared by every instance and stays set once onResult runs.
	 */
	public static boolean bombed=false;
	private GameView game;
	public boolean visible=false;
	public boolean enabled=false;
	public PlanetBombWindow(GameView gameView){
		game=gameView;
		RectF textBounds=new RectF(
				GameView.screenSize.x*0.1f,
				GameView.screenSize.y*0.3f, 
				GameView.screenSize.x*0.9f,
				GameView.screenSize.y*0.7f);
		
		RectF b=new RectF(
				GameView.screenSize.x*0.36f, 
				GameView.screenSize.y*0.72f,
				GameView.screenSize.x*0.65f,
				GameView.screenSize.y*0.84f);
		
		buyButton=new AlertBox(b,"Buy");
		
		
		Paint textPaint=new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(GameView.screenSize.x*0.04f);
		description=new TextBlock(game.context.getResources().getString(R.string.planet_bomb_text),textBounds,textPaint);
		bombPaint=new Paint();
		bombPaint.setStrokeWidth(100f);
		bombPaint.setColor(Color.RED);
		bombPaint.setAlpha(150);
		
	}
	
	
	/**
	 * The result code is not read; each call sets bombed and adds one nuke through EffectsManager.
	 */
	@Override
	public void onResult(int result)
	{
		bombed=true;
		EffectsManager.addNuke();
	}
	
	public void draw(Canvas canvas) {
		if (visible)
		{
			description.draw(canvas);
			if (!bombed) buyButton.draw(canvas);
		}
		
	}

	public void onTouch(MotionEvent event) {
		if (visible&&!bombed)
		{
			if (buyButton.isTapped(event))
			{
				BillingManager.purchase(9,this);
			}
		}
	}

}
