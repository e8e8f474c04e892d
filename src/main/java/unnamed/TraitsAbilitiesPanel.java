package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

/**
 * Provides buttons to open the traits and abilities panels
 */
public class TraitsAbilitiesPanel {
	
	public AlertBox traitsTab;
	public AlertBox abilitiesTab;
	private GameView game;

	public TraitsAbilitiesPanel(GameView game) {
		this.game = game;
		// Both tabs share the 82–91% height band, just above the speed control at 91–99%, and end
		// at the same 99% right edge.
		traitsTab = new AlertBox(
				new RectF(
				GameView.screenSize.x * .725f,
				GameView.screenSize.y * .82f,
				GameView.screenSize.x * .855f,
				GameView.screenSize.y * .91f),
				this.game.context.getResources().getString(R.string.Traits));
			abilitiesTab = new AlertBox(
				new RectF(
				GameView.screenSize.x * .86f,
				GameView.screenSize.y * .82f,
				GameView.screenSize.x * .99f,
				GameView.screenSize.y * .91f),
				this.game.context.getResources().getString(R.string.Abilities)); 
		
	}
	
	public void draw(Canvas canvas) {
		traitsTab.draw(canvas);
		abilitiesTab.draw(canvas);
	}
	
	/**
	 * Opens panel with abilities or traits depending on which tab was tapped
	 * @param touch Touch object
	 */
	public void handleTouch(MotionEvent touch) {
		// Else-if means one touch acts on at most one tab, and the traits tab is tested first.
		if (traitsTab.isTapped(touch)) {
			GameView.level.traitsWindow.setVisible(true);
		}
		else if (abilitiesTab.isTapped(touch)) {
			GameView.level.abilityWindow.setVisible(true);
		}
	}
}
