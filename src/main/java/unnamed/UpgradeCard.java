/*
 * One purchasable talent tile on a GameState screen. Each card claims the next shared index and a
 * matching slot in GameScreen2.flags, which records whether the card is bought. setPurchased and
 * reset write that slot, and unlock reads it to restore the card and apply its talent. The icon
 * draws in grayscale until the card is purchased or touched, and touches report the card to its
 * owner for the info text and buy button.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

public class UpgradeCard
{
	public RectF bounds;
	private Bitmap icon;
	private GameState owner;
	private Paint currentPaint;
	private static Paint grayPaint;
	/**
	 * Shared by all cards and built by the first constructor call; the gray paint sets saturation
	 * to 0 so unbought icons show in grayscale.
	 */
	private static Paint colorPaint;
	
	public String description;
	private String[][] effects;
	private double cost;
	public boolean purchased;
	public String name;
	public int index;
	/**
	 * Static, so it is loaded once at the first card's size and drawn at each card's top-left
	 * corner without rescaling.
	 */
	private static Bitmap lockBitmap=null;
	private static Paint lockPaint;
	public boolean locked=false; 
	private GameView game;
	public UpgradeCard(GameView game, GameState owner,
			String name, String description,double cost,
			RectF bounds, String[][] effects)
	{
		this.game=game;
		
		// index relies on nextCardIndex and GameScreen2.flags growing in step: each card takes the current
		// nextCardIndex and appends one flag.
		this.index=AppUtils.nextCardIndex;
		AppUtils.nextCardIndex++;
		
		this.bounds=bounds;
		this.name=name;
		this.cost=cost;
		// The cost is appended after two *NL* markers, as formatWhole output followed by VP.
		this.description=description+" *NL* *NL* "+this.game.context.getResources().getString(R.string.infoBox_cost)+" "+AppUtils.formatWhole(cost)+"VP";
		
		this.effects=effects;
		this.owner=owner;
		icon=AppUtils.loadBitmapScaled(name,bounds.width(),bounds.height());
		
		if (colorPaint==null||grayPaint==null)
		{
			colorPaint=new Paint();
			colorPaint.setAntiAlias(true);
			
			grayPaint=new Paint();		
			ColorMatrix colorMatrix = new ColorMatrix();
			colorMatrix.setSaturation(0);
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			grayPaint.setColorFilter(filter);
			grayPaint.setAntiAlias(true);
		}
		
		currentPaint=grayPaint;
		purchased=false;
		
		GameScreen2.flags.add(false);
		
		if (lockBitmap==null) lockBitmap=AppUtils.loadBitmapScaled("lock",bounds.width(),bounds.height());
		if (lockPaint==null)
		{
			lockPaint=new Paint();
			lockPaint.setAlpha(100);
		}
		
		
	}
	
	
	/**
	 * Does nothing unless this card's flag is already true; otherwise it marks the card purchased,
	 * shows it in color and applies its talent through the traits window's TalentEffects.
	 */
	public void unlock()
	{
		if (GameScreen2.flags.get(index))
		{
			purchased=true;
			currentPaint=colorPaint;
			
			game.level.traitsWindow.talentEffects.applyTalent(this);
			
			//Card's now purchased...
		}
		
	}
	
	
	public void draw(Canvas canvas) 
	{
		canvas.drawBitmap(icon, null, bounds, currentPaint);
		
		// The lock overlay shows only on locked cards, and only without the full version.
		if (locked&&!PrefsManager.fullVersion) canvas.drawBitmap(lockBitmap,bounds.left,bounds.top,lockPaint);
		
	}

	public void onTouch(MotionEvent event)
	{
	
		// Any action inside the bounds, not just a release, colors the card, shows its description
		// and selects it; showBuy is called for purchased cards and hideBuy otherwise.
		if (AppUtils.isTouchInside(event, bounds))
		{
			currentPaint=colorPaint;
			owner.showInfo(description);
			if (!purchased)
			{
				owner.hideBuy();
			}
			else
			{
				owner.showBuy();
			}
			owner.select(this);
		}
		else
		{
			// A touch elsewhere returns the icon to color or gray according to its purchase state.
			if (purchased)
			{
				currentPaint=colorPaint;
			}
			else
			{
				currentPaint=grayPaint;
			}
		}
	}
	/**
	 * Returns false and shows a message when the card is already purchased; otherwise it stores b
	 * and returns true. Only true writes the flag, so setPurchased(false) grays the icon without
	 * clearing the flag.
	 */
	public boolean setPurchased(boolean b)
	{
		if(purchased)
		{
			game.inputHandler.show(
					game.context.getResources().getString(R.string.alertbox_already_purchased)
					,500);
			return false;
		}
		else
		{
			
			purchased=b;
			
			if (purchased)
			{
				currentPaint=colorPaint;
				GameScreen2.flags.set(index, true);
			}
			else
			{
				currentPaint=grayPaint;
			}
		}			
		return true;
	}
	/**
	 * Clears the purchase state, paint and flag together; effects already applied by applyTalent
	 * are not reversed here.
	 */
	public void reset()
	{
		purchased=false;
		currentPaint=grayPaint;
		GameScreen2.flags.set(index, false);
	}
	public String[][] getEffects()
	{
		return effects;
	}


	public double getCost()
	{
		return cost;
	}

}
