/*
 * Draws a small icon for each active tier flag down the left edge of the screen. Icons are loaded
 * for flag ids 3, 5 and 7. draw checks ids 1 to 7 through RandomEffects and stacks each active one
 * a row lower. It also asks the tutorial whether to show the tooltip for active modifications.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;

import java.util.HashMap;
import java.util.Map;

public class TierIndicators {

	private GameView 	          game;
	@SuppressLint("UseSparseArrays")
	private Map<Integer,Bitmap> tierIcons = new HashMap<Integer,Bitmap>();	
	private Paint paint;
	private float iconOffset;
	private float row;
	private RectF bounds;
	
	public TierIndicators(GameView _game){
		game = _game;
		// The box starts 3% of the screen width to the left of the edge, so part of each icon is
		// drawn off-screen.
		float leftEdge = -(GameView.screenSize.x * 0.03f);
		float topEdge = GameView.screenSize.y * 0.01f;
		bounds			= new RectF(leftEdge,topEdge,GameView.screenSize.x * 0.04f,GameView.screenSize.y * 0.11f);
           
		iconOffset		= GameView.screenSize.y * 0.01f;
		paint 			= new Paint();
		paint.setAlpha(225);
		//Loading icon bitmaps
		tierIcons.put(3,AppUtils.loadBitmapSquare("tier_active_3", bounds.width(), 1));
		tierIcons.put(5,AppUtils.loadBitmapSquare("tier_active_5", bounds.width(), 1));
		tierIcons.put(7,AppUtils.loadBitmapSquare("tier_active_7", bounds.width(), 1));
	}
	

	public PointF getTooltipPosition(){
		// Centred on the box horizontally, half a box height plus one row gap below it; this is
		// the same formula the ability overlay uses.
		return new PointF(bounds.right - (bounds.width() / 2f), bounds.bottom + (bounds.height() / 2f) + iconOffset);
	}
	
	/**
	 * Draws the icon of each active tier, one row below the other, and shows the modification tooltip when requested.
	 */
	public void draw(Canvas canvas){
		// Rows start at 1, so the first active icon sits one step of iconOffset plus the icon
		// height below the box top, and inactive ids leave no gap.
		row = 1f;
		for (int i = 1; i < 8; i++){
			if (RandomEffects.isFlagActive(i)){
				canvas.drawBitmap(tierIcons.get(i), bounds.left, bounds.top + (row * (iconOffset + tierIcons.get(i).getHeight())),paint);
				row++;
				// Checked on every frame that a tier is active; dismissTooltip decides whether it
				// appears.
				if (GameView.level.tutorial != null && GameView.level.tutorial.dismissTooltip("modification_active")) GameView.level.tutorial.showTooltip(game.context.getResources().getString(R.string.MODIFICATIONACTIVE_TOOLTIP),getTooltipPosition());
			}
		}
	}
	
}
