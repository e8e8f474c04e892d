/*
 * One selectable mod tile in the shop grid. It draws an icon whose tint depends on its state and
 * stores its selection in PrefsManager. Paints, the corner radius and the lock bitmap are static
 * and shared by all tiles; the static block reads GameView.screenSize, so that must be set before
 * the class is first used. Each instance takes a sequential index from the static itemCount. The
 * tile uses this index to tell itself apart from items in the same group and writes it into the
 * shop screen's selectedIndex on press. select keeps at most one enabled item per group across
 * GameView.overlay.virusScreen.modGrid.mods.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ModItem {

	private RectF bounds;
	/**
	 * enabled means selected, drawn with a yellow overlay. hovered is set by a press inside.
	 * locked follows PrefsManager.isModActive and makes the icon draw in colour instead of
	 * grayscale.
	 */
	public boolean enabled = false;
	public boolean hovered = false;
	public boolean locked = false;
	public int group;
	public float cost;
	private Bitmap icon;
	private String key;
	private String displayName;
	private static Bitmap lockIcon;
	private static Paint iconPaint = new Paint();
	private static Paint pressedPaint = new Paint();
	private static Paint selectedPaint = new Paint();
	private static Paint grayscalePaint = new Paint();
	private static float cornerRadius;
	/**
	 * Incremented by every constructor and not reset within ModItem, so indexes stay unique across
	 * all tiles built in the process.
	 */
	public static int itemCount = 0;
	private int index;

	static {
		iconPaint.setAlpha(170);
		pressedPaint.setColor(Color.GRAY);
		pressedPaint.setAlpha(130);
		selectedPaint.setColor(Color.YELLOW);
		selectedPaint.setAlpha(110);
		ColorMatrix matrix = new ColorMatrix();
		// Zero saturation turns the filtered icon fully gray.
		matrix.setSaturation(0);
		grayscalePaint.setColorFilter(new ColorMatrixColorFilter(matrix));
		cornerRadius = GameView.screenSize.y * 0.01f;
	}

	public ModItem(final GameView game, final RectF bounds, final String key,
			final String name, final float price, final int groupID) {
		this.bounds = bounds;
		displayName = name;
		cost = price;
		// Both flags are restored from saved preferences, so a new tile reflects earlier choices.
		locked = PrefsManager.isModActive(key);
		enabled = PrefsManager.isModSet(key);
		group = groupID;
		index = itemCount;
		++itemCount;
		this.key = key;
		// The icon resource name is "mod_" plus the lower-cased key, so key "Cold_Snap" loads
		// "mod_cold_snap".
		icon = AppUtils.loadBitmapSquare("mod_" + key.toLowerCase(Locale.getDefault()),
				bounds.width(), 1);

		// The lock bitmap is loaded once by the first tile constructed and sized to that tile's
		// width.
		if (lockIcon == null)
			lockIcon = AppUtils.loadBitmapSquare("lock", bounds.width(),
					1);
	}

	public void unlock() {
		locked = true;
		PrefsManager.activateMod(key);
	}

	public void draw(final Canvas canvas) {
		// Drawing order is the selection overlay, then the press overlay, then the icon on top.
		if (enabled)
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, selectedPaint);

		if (hovered)
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, pressedPaint);

		if (locked || hovered)
			canvas.drawBitmap(icon, null, bounds, null);
		else
			canvas.drawBitmap(icon, null, bounds, grayscalePaint);
	}

	public void onTouch(final MotionEvent event) {
		if (AppUtils.isTouchInside(event, bounds)) {
			// Only a press updates the shop's description text (name and whole-number cost) and
			// its selected index; moves and releases inside change nothing.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				hovered = true;
				GameView.overlay.virusScreen.description.setText(displayName + " *NL* Cost: $" + AppUtils.formatWhole(cost));
				GameView.overlay.virusScreen.selectedIndex = index;
			}
		} else
			hovered = false;
	}

	public void select() {
		enabled = true;
		PrefsManager.setModSet(key, true);

		// Only one mod per group can be active at a time
		for (ModItem item : GameView.overlay.virusScreen.modGrid.mods) {
			// The loop also visits this item; the index check skips it so it stays enabled while
			// its group mates are cleared in memory and in preferences.
			if (group == item.group && index != item.index) {
				item.enabled = false;
				PrefsManager.setModSet(item.key, false);
			}
		}
	}

	public void deselect() {
		enabled = false;
		PrefsManager.setModSet(key, false);
	}

	public static final String[] modNames = {"Virus", "Bacteria", "Nanobots", "Resistance_Capacity",
			"Cold_Snap", "Heat_Wave", "Protective_Layer", "Alteration", "Spore_burst", "Slow_but_Deadly",
			"Ability_Damp", "Soul_Suction", "Death_Rays", "Random_Weakness", "Rapid_success",
			"Evasion", "Land_Attack", "Filter_Escape", "Chaos", "Talenfire", "Abityas", "Resistance_Decrease",
			"Cure_Decrease", "Dual_Decrease"};

	/**
	 * Maps each name in modNames to itself; LinkedHashMap keeps the array order when iterated.
	 */
	public static Map<String, String> modNameMap = new LinkedHashMap<String, String>();

	static {
		for (int i = 0; i < modNames.length; ++i) {
			modNameMap.put(modNames[i], modNames[i]);
		}
	}
}
