/*
 * Shows six stat bars under a title in the lower left of the screen, filled either with averages
 * over all countries of the level or with the values of one selected country. computeStats writes
 * the averages into the stats map, and updateBars copies that map or the selected country into the
 * bars. refresh, advance and setSelectedArea are the entry points that run these two steps. Values
 * are taken on a 0 to 1 scale, so cure progress is divided by 100 to fit.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.telvorio.pandemic.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Panel shown at the bottom left of screen showing aggregate stats relevant to the
 * level. Shows the currently selected country if there is one.
 */
public class WorldStatsPanel {
	
	public RectF bounds;
	private TextLabel title;
	private Country selectedArea = null;
	private Map<String, Double> stats = new HashMap<String, Double>(); 
	private StatBar coldnessBar;
	private StatBar heatBar;
	private StatBar medicalBar;
	private StatBar scienceBar;
	private StatBar naturalResistanceBar;
	private StatBar cureBar;
	private double elapsed = 0;
	
	public WorldStatsPanel(GameView game) {
		
		bounds = new RectF(
				GameView.screenSize.x * .02f,
				GameView.screenSize.y * .79f,
				GameView.screenSize.x * .3f,
				GameView.screenSize.y * .995f);
		// The title area starts 13% of the panel height above the panel and reaches 5% into it, so
		// it overlaps the first bar; draw paints the title last, which keeps it on top.
		RectF titleSpace = new RectF(
				bounds.left,
				bounds.top - bounds.height() * 0.13f, 
				bounds.right,
				bounds.top + bounds.height() * 0.05f);
		title = new TextLabel("World Stats", titleSpace, null, Color.WHITE);
		float margin = bounds.height() * 0.01f;
		float barHeight =  bounds.height() / 6f;
		// Each bar is a sixth of the panel minus one gap, and each next bar starts one gap below
		// the one before. Example: a 120 px tall panel gives a 1.2 px gap and 18.8 px bars, so the
		// sixth bar ends 118.8 px below the top, just inside the panel.
		float barHeightWithMargin = barHeight - margin;
		
		coldnessBar = new StatBar(
				new RectF(bounds.left,
						bounds.top, 
						bounds.right,
						bounds.top + barHeightWithMargin),
				game.context.getResources().getString(R.string.COLDNESS),
				Color.rgb(80, 160, 160));
		heatBar = new StatBar(
				new RectF(bounds.left,
						coldnessBar.bounds.bottom + margin, 
						bounds.right,
						coldnessBar.bounds.bottom + barHeightWithMargin + margin),
				game.context.getResources().getString(R.string.HEAT),
				Color.rgb(255, 153, 0));
		medicalBar = new StatBar(
				new RectF(bounds.left,
						heatBar.bounds.bottom + margin, 
						bounds.right,
						heatBar.bounds.bottom + barHeightWithMargin + margin),
				game.context.getResources().getString(R.string.MEDICAL),
				Color.rgb(197, 221, 132));
		scienceBar = new StatBar(
				new RectF(bounds.left,
						medicalBar.bounds.bottom + margin, 
						bounds.right,
						medicalBar.bounds.bottom + barHeightWithMargin + margin),
				game.context.getResources().getString(R.string.SCIENCE),
				Color.rgb(199, 67, 117));
		naturalResistanceBar = new StatBar(
				new RectF(bounds.left,
						scienceBar.bounds.bottom + margin, 
						bounds.right,
						scienceBar.bounds.bottom + barHeightWithMargin + margin),
				game.context.getResources().getString(R.string.NATURAL_RESISTANCE),
				Color.rgb(34, 139, 34));
		cureBar = new StatBar(
				new RectF(bounds.left,
						naturalResistanceBar.bounds.bottom + margin, 
						bounds.right,
						naturalResistanceBar.bounds.bottom + barHeightWithMargin + margin),
				game.context.getResources().getString(R.string.CURE),
				Color.rgb(204, 204, 255));
	}
	
	// update the displayed bars to reflect the currently selected target
	private void updateBars() {
		
		// With no selection the values come from the stats map, which computeStats must have
		// filled first. refresh and advance run it before this. The keys read here must match the
		// ones computeStats writes.
		if(selectedArea == null) {
			coldnessBar.setValue(stats.get("Cold"));
			heatBar.setValue(stats.get("Heat"));
			medicalBar.setValue(stats.get("Medical"));
			scienceBar.setValue(stats.get("Science"));
			naturalResistanceBar.setValue(stats.get("NaturalResistance"));
			cureBar.setValue(stats.get("Cure"));
			title.setText("World Stats");
		} else {
			coldnessBar.setValue(selectedArea.coldLevel);
			heatBar.setValue(selectedArea.heatLevel);
			medicalBar.setValue(selectedArea.medicalLevel);
			scienceBar.setValue(selectedArea.scienceLevel);
			naturalResistanceBar.setValue(selectedArea.naturalResistance);
			// cureProgress is on a 0 to 100 scale, so it is divided to match the bar's 0 to 1
			// range; StatBar shows any value above 1 as a full bar.
			cureBar.setValue(selectedArea.cureProgress / 100.0);
			title.setText("Area Stats");
		}
	}
	
	// calculates the aggregate stats for the level
	private void computeStats() {
		
		double cold = 0;
		double heat = 0;
		double medical = 0;
		double science = 0;
		double naturalResistance = 0;
		double cure = 0;
		
		// Plain mean, so every country weighs the same whatever its size. An empty country list
		// would make each division 0/0, which is NaN in double arithmetic.
		for (Country country : GameView.level.countries) {
			// stats of all countries are added
			cold += country.coldLevel;
			heat += country.heatLevel;
			medical += country.medicalLevel;
			science += country.scienceLevel;
			naturalResistance += country.naturalResistance;
			cure += country.cureProgress / 100.0; // cureProgress is based on 100
		}
		
		// divided by number of countries
		cold = cold / GameView.level.countries.size();
		heat = heat / GameView.level.countries.size();
		medical = medical / GameView.level.countries.size();
		science = science / GameView.level.countries.size();
		naturalResistance = naturalResistance / GameView.level.countries.size();
		cure = cure / GameView.level.countries.size();
		
		stats.put("Cold", cold);
		stats.put("Heat", heat);
		stats.put("Medical", medical);
		stats.put("Science", science);
		stats.put("NaturalResistance", naturalResistance);
		stats.put("Cure", cure);
	}
	
	/**
	 * Resets the panel to default values.
	 */
	public void refresh() {
		
		// The selection is cleared first, so updateBars shows the fresh world averages and not a
		// country.
		selectedArea = null;
		computeStats();
		updateBars();
	}
	
	/**
	 * Triggers recalculation and visual appearance change.
	 * @param delta Time passed to the function
	 */
	public void advance(double delta) {
		
		elapsed += delta;
		
		// Anything left over past 1 is thrown away, not carried to the next tick. Example: with a
		// delta of 0.3 per call, elapsed goes 0.3, 0.6, 0.9, 1.2, so the fourth call recomputes
		// and resets it to 0.
		if (elapsed > 1) {
			elapsed = 0;
			computeStats();
			updateBars();
		}
	}
	
	/**
	 * Sets the selected country on which the panel bases its statistics.
	 * @param area Selected country
	 */
	public void setSelectedArea(Country area) {
		
		// Nothing is recomputed here. The bars switch at once to the country's stored levels, and
		// null brings back the last computed averages until the next tick of advance.
		selectedArea = area;
		updateBars();
	}
	
	
	/**
	 * Draws the panel elements.
	 * @param canvas Canvas to draw on
	 */
	public void draw(Canvas canvas) {
		
		coldnessBar.draw(canvas);
		heatBar.draw(canvas);
		medicalBar.draw(canvas);
		scienceBar.draw(canvas);
		naturalResistanceBar.draw(canvas);
		cureBar.draw(canvas);
		title.draw(canvas);
	}
	

}
