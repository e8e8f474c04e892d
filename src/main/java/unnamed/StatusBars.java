/*
 * Draws two progress bars with dark borders along a place marker's icon row. update sets each
 * bar's fill width and alpha from the country each frame, and draw shows a bar only past its
 * threshold. Both stop once the country is dead or has its cure.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Two bars framing a marker: primary tracks naturalResistance (0..1), secondary tracks cureProgress
 * (0..100).
 */
public class StatusBars 
{
	private Paint primaryPaint = new Paint();
	private Paint secondaryPaint = new Paint();
	
	private RectF primaryRect;
	private RectF secondaryRect;
	
	private BorderDrawer secondaryShape;
	private BorderDrawer primaryShape;
	
	private int primaryAlpha = 0;
	private int secondaryAlpha = 0;
	
	private float primaryWidth,secondaryWidth;

	Country city;
	GameView game;
	PlaceMarker marker;
	
	public StatusBars(GameView game, Country city, PlaceMarker marker) 
	{
		this.city = city;
		this.game = game;
		this.marker = marker;
		
		primaryPaint = new Paint();
		primaryPaint.setColor(Color.rgb(113, 221, 254));
		primaryPaint.setAlpha(0);
		
		secondaryPaint = new Paint();
		secondaryPaint.setColor(Color.rgb(132, 255, 128));
		secondaryPaint.setAlpha(0);
		
		// Without route icons the bars sit on the row's centre line: primary a quarter icon tall
		// above it, secondary starting 5% below it. Otherwise they sit a quarter icon tall above
		// and below the row.
		if(city.hasAirRoutes == false && city.hasSeaRoutes == false)
		{
			primaryRect = new RectF(this.marker.airportRect.left,
									this.marker.airportRect.centerY(),
									this.marker.boatRect.right,
									this.marker.airportRect.centerY() - this.marker.airportRect.height()*0.25f);
			
			secondaryRect = new RectF(this.marker.airportRect.left,
									this.marker.boatRect.centerY() + this.marker.airportRect.height()*0.05f,
									this.marker.boatRect.right,
									this.marker.boatRect.centerY() + this.marker.airportRect.height()*0.25f  + this.marker.airportRect.height()*0.05f);
		}
		else
		{
			primaryRect = new RectF(this.marker.airportRect.left,
					this.marker.airportRect.top,
					this.marker.boatRect.right,
					this.marker.airportRect.top - this.marker.airportRect.height()*0.25f);
	
			secondaryRect = new RectF(this.marker.airportRect.left,
					this.marker.boatRect.bottom,
					this.marker.boatRect.right,
					this.marker.boatRect.bottom  + this.marker.airportRect.height()*0.25f);
		}
		
		// The full widths are kept because update overwrites right each frame and must scale from
		// the full length.
		primaryWidth = primaryRect.width();
		secondaryWidth = secondaryRect.width();
		
		Paint rectPaint = new Paint();
		rectPaint.setColor(Color.rgb(33, 33, 33));
		rectPaint.setAlpha(255);
		
		secondaryShape = new BorderDrawer(secondaryRect,rectPaint,0.05f,new int[]{1,1,1,1});
		primaryShape = new BorderDrawer(primaryRect,rectPaint,0.05f,new int[]{1,1,1,1});
	}
	
	public void update(double deltaTime)
	{	
		if(!city.isDead && !city.isCureDeveloped )
		{
			// Alphas reset to opaque first, so a bar that falls below its fade condition this
			// frame is not left faded.
			primaryShape.setAlpha(225);
			secondaryShape.setAlpha(255);
			primaryPaint.setAlpha(255);
			secondaryPaint.setAlpha(255);
			
			if(city.isDevelopingCure && city.cureProgress > 20)
			{
				// Progress 40 gives alpha 102 and a bar 40% of full width.
				secondaryAlpha = (int)(city.cureProgress*2.55);
				
				secondaryShape.setAlpha(secondaryAlpha);
				secondaryPaint.setAlpha(secondaryAlpha);
				
				secondaryRect.right = secondaryRect.left + secondaryWidth * (float)(city.cureProgress/100);
			}
			
			if(city.isInfected && city.naturalResistance>0.2)
			{
				// Resistance 0.5 gives alpha 127.
				primaryAlpha = (int)(city.naturalResistance*255);
				
				primaryShape.setAlpha(primaryAlpha);
				primaryPaint.setAlpha(primaryAlpha);
				
				// naturalResistance is already a 0..1 fraction, e.g. 0.5 fills half the width.
				primaryRect.right = primaryRect.left + primaryWidth * (float)(city.naturalResistance);
			}
		}
	}
	
	public void draw(Canvas canvas)
	{
		if(!city.isDead && !city.isCureDeveloped )
		{
			// Draw checks only the thresholds, not isDevelopingCure or isInfected, so a shown bar
			// keeps the width update last set.
			if(city.cureProgress > 20)
			{
				canvas.drawRect(secondaryRect, secondaryPaint);
				secondaryShape.draw(canvas);
			}
			
			if(city.naturalResistance > 0.2)
			{
				canvas.drawRect(primaryRect, primaryPaint);
				primaryShape.draw(canvas);
			}
		}
	}
}
