/*
 * Runs the shop, where the player buys, sets and unsets mods from a ModGrid, buys more money
 * through billing and can reset all mods for a half refund. selectedIndex, with -1 meaning none,
 * picks which of three context buttons is shown in the same purchaseBounds slot. Purchase shows
 * while the mod's locked flag is false, Set shows while it is locked but not enabled, and Unset
 * shows while it is enabled. Money is kept in a local field, mirrored to PrefsManager and shown
 * again in moneyLabel after every change. Reset opens the confirmation dialog, whose onConfirm
 * runs endRound.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

public class ShopScreen extends PopupBase implements ConfirmListener{
		
	public ModGrid modGrid;
	public TextBlock description;
	public int selectedIndex = -1;
	private MenuButton playButton;
	private MenuButton resetButton;
	private MenuButton purchaseButton;
	private MenuButton setModButton;
	private MenuButton unsetModButton;
	private float money = 0.0f;
	private TextLabel moneyLabel;
	private MenuButton purchaseMoneyButton;
	private MenuButton superModsButton;
	private boolean armed;
	private ScreenManager owner;
	
	public ShopScreen(ScreenManager newOwner){
		money = PrefsManager.getMoney();
		owner = newOwner;				
		// The grid's top is 15% of the screen height above the screen, so its upper part is
		// off-screen.
		RectF bounds = new RectF(GameView.screenSize.x * 0.05f, -GameView.screenSize.y * 0.15f, GameView.screenSize.x * 0.95f, GameView.screenSize.y * 0.6f);		
		modGrid = new ModGrid(owner.game, bounds);
		
		bounds = new RectF(GameView.screenSize.x * 0.78f, GameView.screenSize.y * 0.9f, GameView.screenSize.x * 0.97f, (GameView.screenSize.y * 0.9f) + (GameView.screenSize.y * 0.06f));		
		playButton = new MenuButton(owner.game, owner.game.context.getResources().getString(R.string.Play), bounds);
		RectF resetBounds = new RectF(GameView.screenSize.x * 0.6f, GameView.screenSize.y * 0.9f, GameView.screenSize.x * 0.75f, (GameView.screenSize.y * 0.9f) + (GameView.screenSize.y * 0.06f));		
		resetButton = new MenuButton(owner.game, owner.game.context.getResources().getString(R.string.Reset), resetBounds);
		RectF purchaseBounds = new RectF(GameView.screenSize.x * 0.05f, GameView.screenSize.y * 0.9f, GameView.screenSize.x * 0.29f, (GameView.screenSize.y * 0.9f) + (GameView.screenSize.y * 0.06f));
		purchaseButton = new MenuButton(owner.game, owner.game.context.getResources().getString(R.string.Purchase), purchaseBounds);
		// Purchase, Set and Unset all share purchaseBounds. Only one of them is drawn at a time,
		// chosen by the mod's locked and enabled flags.
		setModButton = new MenuButton(owner.game, owner.game.context.getResources().getString(R.string.Set_Modification), purchaseBounds);
		unsetModButton = new MenuButton(owner.game, owner.game.context.getResources().getString(R.string.Unset_Modification), purchaseBounds);
		
		bounds = new RectF(GameView.screenSize.x * 0.05f, GameView.screenSize.y * 0.61f, GameView.screenSize.x * 0.95f, GameView.screenSize.y * 0.88f);
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(GameView.screenSize.y * 0.04f);		
		description = new TextBlock(owner.game.context.getResources().getString(R.string.No_description), bounds, paint);
		
		// money label sits between the purchase and reset buttons
		moneyLabel = new TextLabel(owner.game.context.getResources().getString(R.string.Money) + ": $" + AppUtils.formatWhole(money), new RectF(purchaseBounds.right + (purchaseBounds.width() * 0.1f), purchaseBounds.top, resetBounds.left - (purchaseBounds.width() * 0.1f), purchaseBounds.bottom), 0.0f, GameView.font, Color.WHITE, 0);
		
		// The purchase-money button sits over the money label's horizontal span. It is one button
		// height up, plus a 10% gap, from the bottom row.
		purchaseMoneyButton = new MenuButton(owner.game, owner.game.context.getResources().getString(R.string.Purchase_Money), new RectF(purchaseBounds.right + (purchaseBounds.width() * 0.1f), resetBounds.top - resetBounds.height() - (resetBounds.height() * 0.1f), resetBounds.left - (purchaseBounds.width() * 0.1f), resetBounds.bottom - resetBounds.height() - (resetBounds.height() * 0.1f)));
		// This button runs from the reset button's left edge to the play button's right edge, on
		// the same row as the purchase-money button.
		superModsButton = new MenuButton(owner.game, owner.game.context.getResources().getString(R.string.Super_Modifications), new RectF(resetButton.getBounds().left, purchaseMoneyButton.getBounds().top, playButton.getBounds().right, purchaseMoneyButton.getBounds().bottom));
	}	
	
	@Override
	public void onConfirm(){
		endRound();
	}
	
	@Override
	public void onResult(int requestCode){
		// Request code 1 is the one passed to BillingManager.purchase below. Each success adds
		// 1000 to the money and stores the new total.
		if(requestCode == 1){
			money += 1000;
			moneyLabel.setText(owner.game.context.getResources().getString(R.string.Money) + ": $" + AppUtils.formatWhole(money));
			PrefsManager.setMoney(money);
		}
	}
	
	public void draw(Canvas canvas){
		modGrid.draw(canvas);
		canvas.drawBitmap(GameView.crossBitmap, null, GameView.crossBounds, null);
		description.draw(canvas);
		// In this class a mod whose locked flag is true counts as bought. The else-if order means
		// an unbought mod always shows Purchase, whatever its enabled flag.
		if(selectedIndex != -1 && !modGrid.mods.get(selectedIndex).locked){			
			purchaseButton.draw(canvas);
		}
		else if(selectedIndex != -1 && modGrid.mods.get(selectedIndex).locked && !modGrid.mods.get(selectedIndex).enabled){			
			setModButton.draw(canvas);
		}
		else if(selectedIndex != -1 && modGrid.mods.get(selectedIndex).enabled){			
			unsetModButton.draw(canvas);
		}		
		playButton.draw(canvas);
		resetButton.draw(canvas);
		moneyLabel.draw(canvas);
		purchaseMoneyButton.draw(canvas);
		superModsButton.draw(canvas);
	}
	
	public void onTouch(MotionEvent event){
		modGrid.onTouch(event);
		
		// armed is reset on every event and cleared when Set or Unset fires. This stops the Unset
		// check below from acting on the same event right after Set has changed the mod's state.
		armed = true;
		
		if(selectedIndex != -1 && !modGrid.mods.get(selectedIndex).locked && purchaseButton.onTouch(event)){
			if(selectedIndex != -1){
				if(modGrid.mods.get(selectedIndex).locked){
					GameView.inputHandler.show("Already Purchased.", 100);
				}
				else if(money >= modGrid.mods.get(selectedIndex).cost){					
					modGrid.mods.get(selectedIndex).unlock();
					GameView.inputHandler.show("Purchased Modification", 100);
					PrefsManager.spendMoney(modGrid.mods.get(selectedIndex).cost);						
					money = PrefsManager.getMoney();					
					moneyLabel.setText(owner.game.context.getResources().getString(R.string.Money) + ": $" + AppUtils.formatWhole(money));					
				}					
				else{
					GameView.inputHandler.show("Insufficient funds.", 100);
				}
			}
		}
		if(selectedIndex != -1 && !modGrid.mods.get(selectedIndex).hovered && modGrid.mods.get(selectedIndex).locked && !modGrid.mods.get(selectedIndex).enabled && armed){
			if(setModButton.onTouch(event)){
				modGrid.mods.get(selectedIndex).select();
				armed = false;
			}
		}
		if(selectedIndex != -1 && modGrid.mods.get(selectedIndex).enabled && modGrid.mods.get(selectedIndex).locked && armed){
			if(unsetModButton.onTouch(event)){
				modGrid.mods.get(selectedIndex).deselect();
				armed = false;
			}
		}
		if(purchaseMoneyButton.onTouch(event)){
			BillingManager.purchase(1, this);
		}
		// The close cross acts only on release and goes to the difficulty screen.
		if(MotionEvent.ACTION_UP == event.getAction()){	
			if(AppUtils.isTouchInside(event, GameView.crossBounds)){
				owner.setScreen(ScreenManager.STATE_DIFFICULTY_SCREEN);
			}
		}
		if(superModsButton.onTouch(event)){
			owner.setScreen(ScreenManager.STATE_SUPERMODS_SCREEN);
		}
		// Play and reset are joined by else-if, so a single event can start at most one of them.
		// Play loads the current planet's story with false as the second argument.
		if(playButton.onTouch(event)){
			owner.game.loadStory(owner.game.currentPlanet, false);
		}
		else if(resetButton.onTouch(event)){
			GameView.confirmationDialog.show(owner.game.context.getString(R.string.confirmation_reset_mods), this);
		}
	}	
	
	/**
	 * Reads the stored money again and refreshes the label, without adding anything as onResult
	 * does.
	 */
	public void refreshMoney(){
		money = PrefsManager.getMoney();
		moneyLabel.setText(owner.game.context.getResources().getString(R.string.Money) + ": $" + AppUtils.formatWhole(money));
	}
	
	public void endRound(){
		// refunds half the cost of every bought mod
		for(ModItem mod : modGrid.mods){
			if(mod.locked){
				// For example, a bought mod that cost 300 adds 150, and an unbought mod adds
				// nothing. Every mod's locked and enabled flags are then cleared before the stored
				// mods are reset and the money is saved.
				money += (mod.cost / 2.0f);				
			}
			mod.locked = false;
			mod.enabled = false;
		}
		moneyLabel.setText(owner.game.context.getResources().getString(R.string.Money) + ": $" + AppUtils.formatWhole(money));
		PrefsManager.resetMods();
		PrefsManager.setMoney(money);		
	}
}
