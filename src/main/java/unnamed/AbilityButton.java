/*
 * Holds one ability's text, cost and id, and draws its icon scaled to its grid cell. A release
 * inside the cell hands the button to its AbilityWindow. The cost rises through apply and returns
 * to the constructor's value through refresh. Readiness is asked of Virus by the button's id.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.objects.Virus;

/**
 * One ability icon in the AbilityWindow grid. A release on it selects the ability in its window,
 * which shows the text and cost and does the buying.
 */
public class AbilityButton
{
	/**
	 * Shared by every button; a new level sets it back to 0.
	 */
	public static double cooldown=0;
	/**
	 * Raised by the Ability_Damp mod.
	 */
	public static double cooldownBonus=0;
	
	public String text;
	public double cost;
	public int id;
	public boolean requiresFullVersion;
	
	private RectF bounds;
	private AbilityWindow owner;
	private Bitmap icon;
	private double startCost;
	
	public AbilityButton(RectF cell, AbilityWindow owner, String text, int cost, String icon, int id, boolean requiresFullVersion)
	{
		bounds=cell;
		this.owner=owner;
		this.text=text;
		this.id=id;
		this.requiresFullVersion=requiresFullVersion;
		// Kept apart from cost so refresh can undo every apply. For example, a start cost of 30
		// becomes 40, then 50 after two purchases, and 30 again on refresh.
		startCost=cost;
		setCost(cost);
		this.icon=AppUtils.loadBitmapSquare(icon, bounds.width(), 1);
	}
	
	public void setCost(double cost)
	{
		this.cost=cost;
	}
	
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(icon, null, bounds, null);
	}
	
	public void onTouch(MotionEvent event)
	{
		// Only the release counts, and only inside the cell, so a press that slides off before
		// lifting selects nothing.
		if (MotionEvent.ACTION_UP==event.getAction()&&AppUtils.isTouchInside(event, bounds))
		{
			owner.selectAbility(this);
		}
	}
	
	/**
	 * Ready while the virus is not running this ability; instant abilities are always ready.
	 */
	public boolean isReady()
	{
		return !Virus.checkAbilityActive(id);
	}
	
	/**
	 * Called after each purchase: as with the country actions, each purchase raises the cost by 10
	 * until refresh.
	 */
	public void apply()
	{
		setCost(cost+10);
	}
	
	/**
	 * Back to the starting cost, for a new level.
	 */
	public void refresh()
	{
		setCost(startCost);
	}
}
