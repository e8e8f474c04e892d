/*
 * Lays out a grid of mod items nine columns wide inside the given bounds and draws them over a
 * dark rounded background split by vertical lines. The constructor computes the divider x
 * positions and then calls layoutMods. layoutMods builds the cells column by column, three to a
 * column. It then creates one ModItem for each entry of ModItem.modNames, giving it a cell, a
 * display name from the string resource "mod_" plus its name, a cost and its column as type.
 * Touches are passed to every item.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;

public class ModGrid{

	public RectF bounds = new RectF();	
	private float cornerRadius;
	private ArrayList<Float> dividers = new ArrayList<Float>();
	private Paint linePaint = new Paint();
	private Paint bgPaint = new Paint();
	public ArrayList<ModItem> mods = new ArrayList<ModItem>();
	private GameView game;
	
	public ModGrid(GameView newGame, RectF newBounds){
		bounds.set(newBounds);
		game = newGame;			
		bgPaint.setColor(Color.BLACK);
		bgPaint.setAlpha(200);		
		// i runs from 1 to 8, giving the eight inner column lines; the outer edges get no line.
		for(int i = 1; i < 9; i++){
			dividers.add((bounds.left + ((bounds.width() / 9) * i)));
		}
		linePaint.setColor(Color.WHITE);
		linePaint.setAlpha(130);
		linePaint.setStrokeWidth(bounds.width() * 0.003f);		
		cornerRadius = GameView.screenSize.y * 0.15f;
		layoutMods();
	}
	
	public void layoutMods(){
		float width = bounds.width() / 9;
		float height = bounds.height() / 4;
		float inset = bounds.width() / 9;		
		ArrayList<Integer> types = new ArrayList<Integer>();
		ArrayList<RectF> cells = new ArrayList<RectF>();
		for(int x = 0; x < 9; x++){			
			for(int y = 0; 3 > y; y++){
				// Each cell is inset by 20% of a column width on each side, so it is 0.6 column
				// widths across. With a 900px wide grid a column is 100px and the cell spans 20 to
				// 80 inside it. Rows are spaced a quarter of the height apart.
				cells.add(new RectF((x * width) + (inset * 0.2f) + bounds.left, (y * height) + (inset * 0.2f), (x * width) + (inset * 0.8f) + bounds.left, (y * height) + (inset * 0.8f)));
				// The type is the column index, so all three items in one column share a type.
				types.add(x);
			}
		}
		float[] costs = {200, 200, 200, 340, 300, 300, 580, 590, 540, 735, 710, 770, 980, 970, 910, 1135, 1190, 1100, 1520, 1550, 1630, 1800, 1800, 1800};
		// itemCount is static and is used below as the index into cells, costs and types.
		// Resetting it makes every new grid start again at the first cell.
		ModItem.itemCount = 0;
		// each new ModItem advances itemCount
		for(int i = 0; i < ModItem.modNames.length; i++){			
			// Entry k takes the k-th cell in column order. For example, item 4 gets column 1, row
			// 1, and types.get(4) gives type 1.
			mods.add(new ModItem(game, cells.get(ModItem.itemCount), ModItem.modNames[ModItem.itemCount], game.context.getString(game.context.getResources().getIdentifier("mod_" + ModItem.modNames[ModItem.itemCount], "string", game.context.getPackageName())), costs[ModItem.itemCount], types.get(ModItem.itemCount)));
		}
	}
	
	public void draw(Canvas canvas){
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, bgPaint);
		for(int i = 0; i < 8; i++){
			canvas.drawLine(dividers.get(i), bounds.top, dividers.get(i), bounds.bottom, linePaint);
		}
		for(ModItem mod : mods){
			mod.draw(canvas);
		}
	}
	
	public void onTouch(MotionEvent event){
		for(ModItem mod : mods){
			mod.onTouch(event);
		}
	}	
}
