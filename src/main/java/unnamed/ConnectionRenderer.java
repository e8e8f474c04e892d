/*
 * Draws the level's travel routes as dashed lines between countries. Sea links are drawn in blue
 * between boat points and air links in white between airport points. The dash and stroke sizes are
 * fixed once from the screen size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import java.util.ArrayList;

public class ConnectionRenderer {

	private Paint whitePaint = new Paint();
	private Paint bluePaint  = new Paint();
	private ArrayList<DashPathEffect> effects = new ArrayList<DashPathEffect>();
	private final float dashScaleX = 0.75f;
	private final float dashScaleY = 0.75f;
	
	public ConnectionRenderer(ArrayList<Country> _countries){
		// The sizes scale with the screen. On a 1000 by 600 screen the stroke is 6 * 0.75 = 4.5,
		// the dash 10 * 0.75 = 7.5, and the gap added to the phase is 10.
		float strokeWidth = (GameView.screenSize.y / 100) * dashScaleY;
		float dashWidth   = (GameView.screenSize.x / 100) * dashScaleX;
		float dashSpace   = (GameView.screenSize.x / 100) * 1;
		
		// The on and off intervals are equal, dashWidth each. The phase dashWidth + dashSpace,
		// 17.5 in the example, shifts where the pattern starts along each line.
		effects.add(new DashPathEffect(new float[]{dashWidth, dashWidth}, dashWidth + dashSpace));
		
		bluePaint.setAntiAlias(true);
		bluePaint.setPathEffect(effects.get(0));
		bluePaint.setColor(Color.rgb(60, 105, 255));
		bluePaint.setStrokeWidth(strokeWidth);
		bluePaint.setStyle(Paint.Style.STROKE);
		bluePaint.setAlpha(200);
		
		whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.rgb(255, 255, 255));
        whitePaint.setStrokeWidth(strokeWidth);
        whitePaint.setPathEffect(effects.get(0));
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setAlpha(220);
	}
	
	public void draw(Canvas canvas){

		// Sea routes go first so that the white air routes, drawn afterwards, lie on top where
		// they cross. Each neighbour id indexes straight into the countries list. A pair that
		// lists each other is drawn twice.
		for (Country c : GameView.level.countries){

			for (int neighborId : c.seaNeighbors){
				
				canvas.drawLine(c.routes.boatRect.centerX(), c.routes.boatRect.centerY(), GameView.level.countries.get(neighborId).routes.boatRect.centerX(), GameView.level.countries.get(neighborId).routes.boatRect.centerY(), bluePaint);
				
			}
		}
		for (Country c : GameView.level.countries){
			
			for (int neighborId : c.airNeighbors){
				
				canvas.drawLine(c.routes.airportRect.centerX(), c.routes.airportRect.centerY(), GameView.level.countries.get(neighborId).routes.airportRect.centerX(), GameView.level.countries.get(neighborId).routes.airportRect.centerY(), whitePaint);
				
			}
		}
		
	}
	
}
