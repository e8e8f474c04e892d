/*
 * Fills the canvas with a plain Paint until setImage is called; after that, draw puts the given
 * bitmap at the origin instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BackgroundLayer {

	public 	GameView 	game;
	private Paint 		overlayPaint    = new Paint();
	public 	Bitmap		image           = null;
	
	
	public BackgroundLayer(GameView _game){
		game 			= _game;
	}
	
	public void setImage(Bitmap img){
		image = img;
		// Clearing the paint is what makes draw switch to the image; if img is null, nothing is
		// drawn at all.
		overlayPaint = null;
	}

	public void draw(Canvas canvas){
		if (overlayPaint != null){
			canvas.drawPaint(overlayPaint);
		} else if (image != null){
			canvas.drawBitmap(image, 0, 0, null);
		}
	}
}
