/*
 * Marks a country on the map with a grid of square icons around its shape's centre. The upper row
 * holds air and sea route icons, shown crossed out when closed; pulsing rife and fear icons sit
 * below, along with the StatusBars built from the same rects. update pulses the shared icon alpha
 * and advances the bars, so initStatusBars must run before the first update. draw skips dead
 * countries.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

//Class creating the markers on the map
public class PlaceMarker 
{
	Country city;	
	private Bitmap currentAirportIcon,currentBoatIcon;
	public boolean airportCrossed = false, boatCrossed = false;

	static Bitmap airportIcon,boatIcon;
	static Bitmap airportCrossedIcon,boatCrossedIcon;
	static Bitmap rifeIcon,fearIcon;
	
	private Rect baseRect;		//cities bounds 
	public Rect iconRect, airportRect, boatRect;
	public Rect rifeRect,fearRect;
	
	private Paint iconPaint = new Paint();
	private double fadeDirection = 1;		//fadein or fadeout
	private float alphaValue;
	private double timeStep;
	private GameView game;
	private StatusBars statusBars;
	private final float iconSize = 5;
	
	public PlaceMarker(GameView game, Country city)
	{
		//Defines all da bitmaps and rects yo
		this.game = game;
		this.city = city;
		
		// Icons are 5% of screen height. The static bitmaps are reloaded by every new marker and
		// shared by all of them.
		airportIcon = AppUtils.loadBitmapSquare("airport_square",GameView.screenSize.y/100 * iconSize,1);
		boatIcon = AppUtils.loadBitmapSquare("boat_square",GameView.screenSize.y/100 * iconSize,1);
		
		airportCrossedIcon = AppUtils.loadBitmapSquare("airport_square_crossed",GameView.screenSize.y/100 * iconSize,1);
		boatCrossedIcon = AppUtils.loadBitmapSquare("boat_square_crossed",GameView.screenSize.y/100 * iconSize,1);
		
		currentAirportIcon = airportIcon;
		currentBoatIcon = boatIcon;
		
		rifeIcon = AppUtils.loadBitmapSquare("rife",GameView.screenSize.y/100 * iconSize,1);
		fearIcon = AppUtils.loadBitmapSquare("fear_of_dead",GameView.screenSize.y/100 * iconSize,1);
		
		baseRect = new Rect(city.position.x,
						city.position.y,
						city.position.x + city.shapeBitmap.getWidth(),
						city.position.y + city.shapeBitmap.getHeight());
		
		float iconWidth = airportIcon.getWidth();
		
		// One icon square is centred on the shape: with centre (200,100) and 40-pixel icons it
		// spans 180,80 to 220,120. The airport slot is then 140 to 180, and rife and fear sit 40
		// lower, under airport and boat.
		iconRect = new Rect((int)(baseRect.exactCenterX()-iconWidth/2),
							(int)(baseRect.exactCenterY()-iconWidth/2),
							(int)(baseRect.exactCenterX()+iconWidth/2),
							(int)(baseRect.exactCenterY()+iconWidth/2));
		
		airportRect = new Rect((int)(iconRect.left-iconWidth), 
				iconRect.top, 
				(int)(iconRect.right-iconWidth),
				iconRect.bottom);

		boatRect = new Rect(iconRect.left, 
				iconRect.top, 
				iconRect.right,
				iconRect.bottom);
		
		rifeRect = new Rect((int)(iconRect.left-iconWidth), 
				(int)(iconRect.top+iconWidth), 
				(int)(iconRect.right-iconWidth),
				(int)(iconRect.bottom+iconWidth));
		
		fearRect = new Rect(iconRect.left, 
				(int)(iconRect.top+iconWidth), 
				iconRect.right,
				(int)(iconWidth+iconRect.bottom));
	}
	
	/**
	 * Kept apart from the constructor because StatusBars reads airportRect and boatRect, which
	 * exist only once construction is done.
	 */
	public void initStatusBars()
	{
		statusBars = new StatusBars(game,city,PlaceMarker.this);
	}
	
	public void update(double deltaTime)
	{
		timeStep = deltaTime/GameView.timeScale;
		
        // Alpha ramps 255 per scaled second and flips direction when the next step would pass 255
        // or drop below 0. At timeStep 0.1, 240 would become 265, so it turns and falls to 214.
        if(fadeDirection > 0 && 255 < (int)(iconPaint.getAlpha()+timeStep*255))
        {
       		fadeDirection = -1;
        }
        if(fadeDirection < 0 && (int)(iconPaint.getAlpha()-timeStep*255) < 0)
        {
        		fadeDirection = 1;
        }

        alphaValue = (float) (iconPaint.getAlpha() + timeStep*255*fadeDirection);
        iconPaint.setAlpha((int)alphaValue);
        
        statusBars.update(deltaTime);
	}
	
	public void draw(Canvas canvas)
	{
		if(city.isDead == false)
		{
			if(this.city.hasAirRoutes)
				canvas.drawBitmap(currentAirportIcon, null, airportRect, null);
			
			if(this.city.hasSeaRoutes)
				canvas.drawBitmap(currentBoatIcon, null, boatRect, null);
			
			// When only one status is active, its icon goes in the rife slot, so a lone fear icon
			// also appears there.
			if(city.rifeTimer > 0 && city.fearTimer > 0)
			{
				canvas.drawBitmap(rifeIcon, null, rifeRect, iconPaint);
				canvas.drawBitmap(fearIcon, null, fearRect, iconPaint);
			}
			else
			{
				if(city.rifeTimer > 0)
					canvas.drawBitmap(rifeIcon, null, rifeRect, iconPaint);
				if(city.fearTimer > 0)
					canvas.drawBitmap(fearIcon, null, rifeRect, iconPaint);
			}
			
			if(statusBars != null)
				statusBars.draw(canvas);
		}
	}
	
	public void setAirportCrossed(boolean crossed)
	{
		if(crossed == true)
		{
			currentAirportIcon = airportCrossedIcon;
			airportCrossed = true;
		}
		else
		{
			currentAirportIcon = airportIcon;
			airportCrossed = false;
		}
	}
	
	public void reset()
	{
		setAirportCrossed(false);
		setBoatCrossed(false);
	}
	public void setBoatCrossed(boolean crossed)
	{
		if(crossed == true)
		{
			currentBoatIcon = boatCrossedIcon;
			boatCrossed = true;
		}
		else
		{
			currentBoatIcon = boatIcon;
			boatCrossed = false;
		}
	}
}
