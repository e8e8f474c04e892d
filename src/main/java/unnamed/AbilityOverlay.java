/*
 * Draws a column of timer rings near the top-right corner, one for each ability that Virus reports
 * as active. The constructor fixes a square anchor box and loads one icon per ability id. draw
 * walks the ids in order, stacks each active one a row below the last, and sizes its arc from
 * getSweepAngle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.telvorio.pandemic.functions.PointF;
import com.telvorio.pandemic.objects.Virus;

import java.util.ArrayList;

public class AbilityOverlay {

	private GameView 	game;
	
	/**
	 * Parallel to icons: the id at index i goes with the bitmap at index i, so a new ability must
	 * be added to both lists at the same position.
	 */
	private ArrayList<Integer> abilityIds = new ArrayList<Integer>();
	private ArrayList<Bitmap>  icons 		= new ArrayList<Bitmap>();
	private Paint ringPaint   				= new Paint();
	private RectF ringRect    				= new RectF();
	private Paint iconPaint;
	private float iconOffset;
	private double angle;
	private float row;
	private RectF bounds;
	
	public AbilityOverlay(GameView _game){
		game = _game;
		// The box spans 94% to 99.5% of screen width, and its height equals that width; on a
		// screen 1000 pixels wide it is 55 by 55 pixels.
		float rightEdge 		 = GameView.screenSize.x * 0.995f;
		float topEdge			 = GameView.screenSize.y * 0.01f;
		float leftEdge			 = GameView.screenSize.x * 0.94f;
		float width 			 = rightEdge - leftEdge;
		float height			 = width;
		bounds 					 = new RectF(leftEdge,topEdge,rightEdge,topEdge+height);
		
		iconOffset				 = bounds.height()*0.3f;
		ringPaint.setColor(Color.WHITE);
		ringPaint.setAntiAlias(true);
		ringPaint.setAlpha(90);
		ringPaint.setStrokeWidth(bounds.width()*0.13f);
		ringPaint.setStyle(Paint.Style.STROKE);
		iconPaint = new Paint();
		iconPaint.setAlpha(200);
		
		//Loading icon bitmaps
		abilityIds.add(Virus.COUGHINGFIT);
		abilityIds.add(Virus.LIBIDOCRAZY);
		abilityIds.add(Virus.SURVIVABILITY);
		abilityIds.add(Virus.BURNOUT);
		abilityIds.add(Virus.CELLGAMES);
		abilityIds.add(Virus.PUTRIDLAZINESS);
		abilityIds.add(Virus.KILLINGBLOW);
		abilityIds.add(Virus.ZOMBIES);
		abilityIds.add(Virus.GRACE);
		abilityIds.add(Virus.INTRACEABLE);
		abilityIds.add(Virus.SPEEDY_DESTRUCTION);
		abilityIds.add(Virus.RANDOM_CURE);
		abilityIds.add(Virus.OPPOSITE_WORLD);
		
		icons.add(AppUtils.loadBitmapSquare("coughing_fit",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("libio",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("survivability",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("burnout",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("cellgames",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("lazy",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("killingblow",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("zombies",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("alien_grace",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("intraceable",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("speedy_destruction",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("random_cure",bounds.width(), 1));
		icons.add(AppUtils.loadBitmapSquare("opposite_world",bounds.width(), 1));
	}
	
	public int getSweepAngle(int ability){
		// The share of the ability's time still left, turned into degrees: with 5 of 20 units left
		// the arc is 0.25 * 360 = 90 degrees, falling toward 0 as the timer runs out.
		angle = game.virus.getRemainingAbilityTime(ability)/Virus.mTimePerAbility.get(ability).doubleValue();
		angle = angle * 360;
		return (int) Math.round(angle);
	}
	
	public PointF getTooltipPosition(){
		// The horizontal centre of the box, placed half a box height plus one row gap below its
		// bottom edge.
		return new PointF(bounds.right - (bounds.width()/2), bounds.bottom+(bounds.height()/2)+iconOffset);
	}
	
	public void draw(Canvas canvas){
		// Rows start at 1, so the first active ring sits one step below the anchor box; inactive
		// abilities take no row, so the column closes up.
		row = 1;
		for (int i = 0; i < abilityIds.size(); i ++){

			if (Virus.checkAbilityActive(abilityIds.get(i))){
				// Copying bounds first restores left and right, then only top and bottom move down
				// by row steps of iconOffset plus the icon height.
				ringRect.set(bounds);
				ringRect.top = bounds.top + (row * (iconOffset + icons.get(i).getHeight()));
				ringRect.bottom = bounds.bottom + (row * (iconOffset + icons.get(i).getHeight()));
				// The arc starts at 0 degrees and sweeps clockwise as a stroked ring, with no
				// wedge to the centre.
				canvas.drawArc(ringRect, 0, getSweepAngle(abilityIds.get(i)), false, ringPaint);
				canvas.drawBitmap(icons.get(i), bounds.left, ringRect.top, iconPaint);
				row++;
			}
		}
	}
}
