/*
 * Shows the super-mod screen: a title, a footer note, "Super Mods" and "Cheats" headings, and six
 * SuperModItem tiles in two columns of three. The constructor creates each tile and stores it in
 * the static modsById map under its id string. draw, onTouch and refreshPurchases all loop over
 * that map, so every stored tile is drawn, receives touches and is rechecked. HashMap order is
 * unspecified, so tiles are not visited in the order they were created; the tiles do not overlap,
 * so the draw order does not change what is seen. Because the map is static, building a new screen
 * replaces the entries under the same keys.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;

import java.util.HashMap;
import java.util.Map;

public class SuperModScreen {

	public ScreenManager owner;
	private TextLabel titleLabel;
	private TextLabel descriptionLabel;
	private TextLabel superModsLabel;
	private TextLabel cheatsLabel;
	private SuperModItem latchFasterItem;
	private SuperModItem dullBeamItem;
	private SuperModItem handyFriendItem;
	private SuperModItem futureLatchItem;
	private SuperModItem richManItem;
	private SuperModItem superiorSupportItem;
	public static String latchFaster = "latch_faster";
	public static String dullBeam = "dull_beam";
	public static String handyFriend = "handy_friend";
	public static String futureLatch = "future_latch";
	public static String richMan = "rich_man";
	public static String superiorSupport = "superior_support";
	public static Map<String, SuperModItem> modsById = new HashMap<String, SuperModItem>();
	
	public SuperModScreen(ScreenManager newScreenManager){
		owner = newScreenManager;
		RectF bounds = new RectF(GameView.screenSize.x / 100 * 10, GameView.screenSize.y / 100 * 3, GameView.screenSize.x / 100 * 90, GameView.screenSize.y / 100 * 13);
		titleLabel = new TextLabel(owner.game.context.getResources().getString(R.string.Super_Modifications), bounds, 0.0f, GameView.font, Color.WHITE, 0);
		bounds = new RectF(GameView.screenSize.x / 100 * 10, GameView.screenSize.y / 100 * 96, GameView.screenSize.x / 100 * 90, GameView.screenSize.y / 100 * 100);
		descriptionLabel = new TextLabel(owner.game.context.getResources().getString(R.string.Enabling_any_cheats_will_disable_score), bounds, 0.0f, null, Color.WHITE, 0);
		// The heading rectangle covers the left half of the screen and is then moved to the right
		// half for the cheats heading.
		bounds = new RectF(0, GameView.screenSize.y * 0.2f, GameView.screenSize.x / 2, GameView.screenSize.y * 0.25f);
		superModsLabel = new TextLabel(owner.game.context.getString(R.string.Super_Mods), bounds, 0.0f, null, Color.WHITE, 0);
		bounds.left = GameView.screenSize.x * 0.5f;
		bounds.right = GameView.screenSize.x;
		cheatsLabel = new TextLabel(owner.game.context.getString(R.string.Cheats), bounds, 0.0f, null, Color.WHITE, 0);
		float height = GameView.screenSize.y * 0.18f;
		float offset = GameView.screenSize.y * 0.01f;
		// The first row starts 15% of the screen height below the title; each tile is 18% tall,
		// with a 1% gap between tiles. With a 1000px tall screen and the title ending at 130, the
		// rows span 280–460, 470–650 and 660–840.
		bounds = new RectF(GameView.screenSize.x * 0.05f, titleLabel.getBounds().bottom + (GameView.screenSize.y * 0.15f), GameView.screenSize.x * 0.47f, (titleLabel.getBounds().bottom + (GameView.screenSize.y * 0.15f)) + height);
		// Tiles in the left column are created with the premium flag false, and those in the right
		// column with it true.
		latchFasterItem = new SuperModItem(bounds, latchFaster, owner.game.context.getString(R.string.Latch_Faster), false, Color.rgb(34, 142, 230));
		modsById.put(latchFaster, latchFasterItem);
		// SuperModItem copies the rectangle with set, so moving bounds here does not move the tile
		// that was just built.
		bounds.top = latchFasterItem.bounds.bottom + offset;
		bounds.bottom = bounds.top + latchFasterItem.bounds.height();
		dullBeamItem = new SuperModItem(bounds, dullBeam, owner.game.context.getString(R.string.Dull_Beam), false, Color.rgb(29, 105, 168));
		modsById.put(dullBeam, dullBeamItem);
		bounds.top = dullBeamItem.bounds.bottom + offset;
		bounds.bottom = bounds.top + dullBeamItem.bounds.height();
		handyFriendItem = new SuperModItem(bounds, handyFriend, owner.game.context.getString(R.string.Handy_Friend), false, Color.rgb(21, 70, 110));
		modsById.put(handyFriend, handyFriendItem);
		bounds = new RectF(GameView.screenSize.x * 0.53f, titleLabel.getBounds().bottom + (GameView.screenSize.y * 0.15f), GameView.screenSize.x * 0.95f, (titleLabel.getBounds().bottom + (GameView.screenSize.y * 0.15f)) + height);
		futureLatchItem = new SuperModItem(bounds, futureLatch, owner.game.context.getString(R.string.Future_Latch), true, Color.rgb(231, 21, 72));
		modsById.put(futureLatch, futureLatchItem);
		bounds.top = futureLatchItem.bounds.bottom + offset;
		// The height comes from dullBeamItem, but every tile is 18% of the screen height tall, so
		// the rows match those of the left column.
		bounds.bottom = bounds.top + dullBeamItem.bounds.height();
		richManItem = new SuperModItem(bounds, richMan, owner.game.context.getString(R.string.Rich_Man), true, Color.rgb(190, 20, 59));
		modsById.put(richMan, richManItem);
		bounds.top = richManItem.bounds.bottom + offset;
		bounds.bottom = bounds.top + dullBeamItem.bounds.height();
		superiorSupportItem = new SuperModItem(bounds, superiorSupport, owner.game.context.getString(R.string.Superior_Support), true, Color.rgb(143, 15, 45));
		modsById.put(superiorSupport, superiorSupportItem);
	}
	
	/**
	 * Asks each stored tile to check its purchased flag against BillingManager.ownedProducts
	 * again.
	 */
	public void refreshPurchases(){
		for(SuperModItem item : modsById.values()){				
			item.checkPurchased();
		}
	}
	
	public void draw(Canvas canvas){
		canvas.drawBitmap(GameView.crossBitmap, null, GameView.crossBounds, null);		
		titleLabel.draw(canvas);
		descriptionLabel.draw(canvas);		
		superModsLabel.draw(canvas);
		cheatsLabel.draw(canvas);
		for(SuperModItem item : modsById.values()){
			item.draw(canvas);
		}
	}
	
	public void onTouch(MotionEvent event){
		// The close cross goes to the option screen on release; the same event is still passed to
		// every tile after that.
		if(MotionEvent.ACTION_UP == event.getAction()){	
			if(AppUtils.isTouchInside(event, GameView.crossBounds)){
				owner.setScreen(ScreenManager.STATE_OPTION_SCREEN);
			}
		}
		for(SuperModItem item : modsById.values()){
			item.onTouch(event);
		}
	}
}
