/*
 * Makes one tappable super-mod tile with a rounded background, an icon on the left and a centred
 * label. Its purchased and enabled flags load from PrefsManager under "supermod_purchased_" and
 * "supermod_enabled_" plus the mod name, and each change is written back there. Tapping an
 * unbought tile calls BillingManager.purchase with the tile's index in productIds and passes
 * itself as listener. onResult then marks the tile bought and enabled if the returned index names
 * this mod. Tapping a bought tile flips enabled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class SuperModItem extends PopupBase{
		
	public RectF bounds = new RectF();
	public RectF labelBounds = new RectF();
	public boolean purchased = false;
	/**
	 * cornerRadius is static, so the width of the last tile built sets the radius for every tile.
	 */
	private static float cornerRadius;
	private static Paint onPaint = new Paint();
	private static Paint offPaint = new Paint();
	private boolean pressed = false;
	private Paint bgPaint = new Paint();
	public String modName;
	private Bitmap icon;
	private TextBlock label;
	public boolean premium;
	public boolean enabled;
	private int index;
	
	static{
		onPaint.setColor(Color.rgb(20, 220, 60));
		onPaint.setAlpha(200);
		offPaint.setColor(Color.rgb(100, 100, 100));
		offPaint.setAlpha(200);
	}
	
	public SuperModItem(RectF newBounds, String newModName, String newDisplayName, boolean isPremium, int newColour){
		bounds.set(newBounds);				
		if(newColour != 0){
			bgPaint.setColor(newColour);
			bgPaint.setAlpha(200);
		}
		else{
			bgPaint.setColor(Color.rgb(55, 55, 55));
			bgPaint.setAlpha(200);
		}
		modName = newModName;
		cornerRadius = bounds.width() * 0.05f;
		premium = isPremium;
		// The icon is scaled to the tile's height. The label area starts right of the icon with a
		// gap of 3% of the width, and is inset by 10% at the top, bottom and right.
		icon = AppUtils.loadBitmapScaled("supermod_" + modName, bounds.height(), bounds.height());		
		// This local bounds hides the field, so the edits that follow change only the label
		// rectangle and leave the full tile rectangle as it is.
		RectF bounds = new RectF(newBounds);
		bounds.left = newBounds.left + icon.getWidth() + (newBounds.width() * 0.03f);
		bounds.top = newBounds.top + (newBounds.height() * 0.1f);
		bounds.right = newBounds.right - (newBounds.width() * 0.1f);
		bounds.bottom = newBounds.bottom - (newBounds.height() * 0.1f);
		Paint textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(newBounds.height() / 6);
		textPaint.setTextAlign(Paint.Align.CENTER);
		label = new TextBlock(newDisplayName, bounds, textPaint);
		labelBounds = bounds;	
		purchased = PrefsManager.getBoolean("supermod_purchased_" + modName);
		enabled = PrefsManager.getBoolean("supermod_enabled_" + modName);
		// position of this mod in the billing product list
		int counter = 0;
		for(String sku : BillingManager.productIds){
			if(sku == modName){
				// If no entry matches, index keeps its default of 0.
				index = counter;
			}
			counter++;
		}
	}
	
	public void checkPurchased(){
		for(String sku : BillingManager.ownedProducts){
			if(sku.equals(modName)){
				PrefsManager.saveBoolean("supermod_purchased_" + modName, true);
				purchased = true;
				break;				
			}
			purchased = false;
			PrefsManager.saveBoolean("supermod_purchased_" + modName, purchased);
		}
	}
	
	@Override
	public void onResult(int index){	
		if(BillingManager.productIds[index].equals(modName)){			
			purchased = true;
			PrefsManager.saveBoolean("supermod_purchased_" + modName, purchased);
			enabled = true;
			PrefsManager.saveBoolean("supermod_enabled_" + modName, enabled);
		}
	}
	
	public void draw(Canvas canvas){
		// The pressed state draws grey and takes precedence over the green enabled state.
		if(pressed){
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, offPaint);
		}
		else if(enabled){
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, onPaint);
		}
		else{
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, bgPaint);
		}
		label.draw(canvas);	
		// The icon is drawn last, at the tile's top-left, so it sits over the background.
		canvas.drawBitmap(icon, bounds.left, bounds.top, null);		
	}
	
	public void onTouch(MotionEvent event){		
		if(AppUtils.isTouchInside(event, bounds)){
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				pressed = true;				
			}
			else if(1 == event.getAction()){
				pressed = false;
				if(!purchased){
					BillingManager.purchase(index, this);
				}
				else{
					enabled = !enabled ? true : false;
					PrefsManager.saveBoolean("supermod_enabled_" + modName, enabled);
				}
			}
		}
		else{
			// A touch outside the tile clears pressed, so sliding off and then releasing does
			// nothing.
			pressed = false;
		}
	}
}
