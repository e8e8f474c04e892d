/*
 * Shows a block of story text framed by a border of 5% of the screen width, with a strip kept free
 * at the bottom. Below the text sits a button that flips the "story" flag and opens world
 * selection; MainMenu reads that flag to skip this screen later.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

public class StoryScreen {

	private ScreenManager owner;	
	private TextBlock storyText;
	private MenuButton planetButton;
	
	public StoryScreen(ScreenManager newOwner){
		owner = newOwner;				
		float border = (GameView.screenSize.x / 100) * 5;
		RectF bounds = new RectF(border, border, GameView.screenSize.x - border, GameView.screenSize.y - border - (GameView.screenSize.y / 100 * 10));
		Paint textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(GameView.screenSize.y / 25);		
		storyText = new TextBlock(owner.game.context.getResources().getString(R.string.gaarg_story), bounds, textPaint);	
		// The button runs from just left of the screen centre to the right border and is 8% of the
		// screen height tall. It sits inside the 10% strip kept free below the text.
		bounds = new RectF(GameView.screenSize.x / 2 - border, GameView.screenSize.y - border - (GameView.screenSize.y / 100 * 8), GameView.screenSize.x - border, GameView.screenSize.y - border);
		planetButton = new MenuButton(owner.game, "Planet Selection", bounds);
	}
	
	public void draw(Canvas canvas){
		storyText.draw(canvas);
		planetButton.draw(canvas);
	}
	
	public void onTouch(MotionEvent event){
		if(planetButton.onTouch(event)){
			PrefsManager.toggleFlag("story");
			owner.setScreen(ScreenManager.STATE_WORLD_SELECTION_SCREEN);
		}
	}	
}
