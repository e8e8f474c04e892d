/*
 * Models one country on the game map: its shape and overlays, climate and science stats, land, sea
 * and air neighbour lists, population and infected counts, cure research and touch input. The
 * constructor builds the drawing state and the route marker, but setStats must run before update,
 * since it creates the neighbour lists and indicators and then calls reset. update runs every
 * frame to count down timers and cooldowns, and after more than 1.0 of accumulated td it also
 * rolls spread, cure start and route closure; it then advances cure progress and kills a country
 * whose population drops below 1. Sea and air links are kept two-way by having each side call the
 * matching method on the other country through GameView.level.countries. The static frameCounter
 * is shared by all instances, so only the country whose index equals the counter rebuilds its
 * colour filter on a given call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.PointF;
import com.telvorio.pandemic.objects.Virus;

import java.util.ArrayList;
import java.util.Random;

public class Country {

	/**
	 * Base values from setStats; reset copies them back, and updateTimers restores spreadRate from
	 * initialSpreadRate when fearTimer runs out.
	 */
	private double initialMedicalLevel;
	private double initialSpreadRate;
	private ColorFilter currentFilter;
	/**
	 * Added to cold, heat, medical and science by shiftStats; spread is not shifted.
	 */
	public static double statShift;
	/**
	 * Scratch value shared by getInfectionPercent and getPopulationRatio; it is only meaningful
	 * right after one of those calls.
	 */
	private double tempValue;

	public double coldLevel;
	public double heatLevel;
	public double medicalLevel;
	public double spreadRate;

	// our game view

	public GameView game;

	// static action ids
	public static int ACTION_TREAT = 1;
	public static int ACTION_RESTRICT = 2;
	public static int ACTION_FEAR_OF_THE_DEAD = 3;

	/**
	 * frameCounter wraps to 0 once it passes this value, so each country's colour filter is
	 * rebuilt about once per cycle of update calls across all countries.
	 */
	public static int frameCycleLength;
	/**
	 * Static multipliers in the cureStep product in update; a value of 0 stops cure progress in
	 * every country.
	 */
	public static double cureSpeed;
	public static double talentCureSpeed;

	public ArrayList<Integer> landNeighbors;
	public ArrayList<Integer> seaNeighbors;
	public ArrayList<Integer> airNeighbors;

	/**
	 * Copies made in setStats that reset restores; the live lists are separate copies, so removing
	 * a route never changes these.
	 */
	public ArrayList<Integer> initialLandNeighbors;
	public ArrayList<Integer> initialSeaNeighbors;
	public ArrayList<Integer> initialAirNeighbors;

	public double scienceLevel;
	// unique index, assigned from a running counter
	public int index = 0;

	// Country's Shape Bitmap. This stores the important copy of the shape
	public Bitmap shapeBitmap;

	/**
	 * Loaded by the first constructor and shared by every country.
	 */
	private static Bitmap virusTargetBitmap;

	private Paint virusPaint;
	private Matrix virusMatrix;
	// Position of the top left corner of the sprite
	public Point position = new Point();
	// name of the country
	public String name;
	public boolean isInfected = false;

	/**
	 * Order is cold, heat, medical, spread, science, each clamped to at least 0.1; updateTimers
	 * reads index 2 when a restriction ends.
	 */
	private double[] statValues = new double[] {};
	public double maxPopulation = 0;
	public double infectedCount = 0;
	public double population = 0;

	// has 1 or more air routes

	public boolean hasAirRoutes = false;

	// has 1 or more sea routes

	public boolean hasSeaRoutes = false;

	/**
	 * Set to 12 by ACTION_RESTRICT; a positive value means active and -1 means idle.
	 */
	public double rifeTimer = 0;
	private static int frameCounter = 0;

	public double fearTimer = 0;

	/**
	 * Static and shared; each constructor sets the same filter and alpha on it again.
	 */
	private static Paint highlightPaint = new Paint();

	public PlaceMarker routes;
	public double scale;

	public RectF bounds = new RectF();


	public boolean isDead = false;

	public boolean isDevelopingCure = false;

	public double cureProgress = 0;
	public boolean isCureDeveloped = false;
	// how quickly this country develops cures
	public double cureBoost = 1.0;
	// used to store multipliers
	public double cureMultiplier = 1;

	private Random random = new Random();

	/**
	 * Gate the random vial destruction and shock-wave rolls in update; reset clears both.
	 */
	public boolean canSpill = false;
	public boolean canTriggerEvent = false;

	private Paint countryPaint = new Paint();

	public DeathPopup indicators;




	/**
	 * Set from outside and cleared by update once cooldown reaches 0, or by handleTouch when the
	 * icon is tapped.
	 */
	public boolean hasStrikeTarget = false;
	public boolean hasSupplyTarget = false;

	private static Bitmap strikeTargetBitmap;
	private static Bitmap supplyTargetBitmap;

	private PointF iconPosition = new PointF();

	public double cooldown = 0;

	private RectF strikeIconRect = new RectF();
	/**
	 * Copied from routes.iconRect; the virus marker and the too-hard tooltip are centred on it.
	 */
	private RectF centerRect;

	private RectF iconTouchArea = new RectF();

	BitmapShader shader;

	private double redTint = 0;
	private double greenTint = 0;


	/**
	 * Accumulates td until it passes 1.0, which triggers the slow rolls in update.
	 */
	private double updateTimer = 0;

	private double cureStep = 0;

	/**
	 * Positive insets shrink the touch box and negative ones grow it; see the constructor.
	 */
	private float touchInsetY;
	private float touchInsetX;

	/**
	 * Pending infected count from infectFrom, used once by the next successful infect and then
	 * zeroed.
	 */
	private double initialInfection = 0;

	/**
	 * Starts high so the first infect passes the more-than-4 check.
	 */
	private double timeSinceInfection = 999;

	private double infectionBoost = 0.0;

	/**
	 * Scale of the virus marker, reset to 1 by infect and reduced by updateVirusAnimation.
	 */
	private float targetScale = 1.0f;

	// how long a long press must be held to display the info screen (ms)

	private final long pressDelay = 160;

	/**
	 * Time after which releasing the finger counts as a long press.
	 */
	private long longPressTime = 0;

	/**
	 * Starts 5 s in the past, so the first tap cannot pass the 250 ms double-tap test.
	 */
	private long lastTouchTime = System.currentTimeMillis() - 5000l;

	public boolean isHighlighted = false;

	/**
	 * Limits recovery news to one item every 20000 ms.
	 */
	private long lastRecoveryNews = 0;

	// extra spread chance taken from the disease each second
	private double spreadBonus = 0.0;

	/**
	 * Order matters: routes must exist before centerRect copies its icon rect, and the target
	 * bitmaps must be loaded before the icon rects are built from their size.
	 */
	public Country(String cname, Bitmap shape, Point pos, GameView g) {

		game = g;
		// Index comes from a global counter, so it depends on the order countries are built;
		// neighbour lists and frameCounter both refer to it.
		index = AppUtils.nextCountryIndex;
		AppUtils.nextCountryIndex++;
		// talentCureSpeed is static, so every new country sets it back to 1.0 for all countries.
		talentCureSpeed = 1.0;
		name = cname;
		shapeBitmap = shape;
		position = pos;
		shader = new BitmapShader(shapeBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		countryPaint.setShader(shader);

		bounds.set(position.x, position.y, position.x + shapeBitmap.getWidth(),
				position.y + shapeBitmap.getHeight());

		// set touch bounds
		
		if(shape.getWidth() > (GameView.screenSize.x * 0.04f)){
			touchInsetX = bounds.width() * 0.20f;
			touchInsetY = bounds.height() * 0.20f;
		}
		else{
			touchInsetX =  -(GameView.screenSize.x * 0.05f);
			touchInsetY =  -(GameView.screenSize.y * 0.05f);
		}

		
		if(virusTargetBitmap == null) {
			
			// Marker is sized to a quarter of the screen width.
			virusTargetBitmap = AppUtils.loadBitmapSquare("virus_target", (GameView.screenSize.x / 100.0f) * 25.0f, 1);

		}


		// Alpha 0 keeps drawVirusTarget and updateVirusAnimation idle until infect sets it to 255.
		virusPaint = new Paint();
		// alpha zero on init
		virusPaint.setAlpha(0);
		virusMatrix = new Matrix();

		// Multiplying by black and adding 1 to blue turns the shape almost black; draw lays it
		// over the normal shape at alpha 150 to darken it.
		highlightPaint.setColorFilter(new LightingColorFilter(0xFF000000, 0x01));

		highlightPaint.setAlpha(150);
		routes = new PlaceMarker(g, this);

		centerRect = new RectF();

		centerRect.set(routes.iconRect);

		scale = 1.0;

		if(strikeTargetBitmap == null || supplyTargetBitmap == null) {
		strikeTargetBitmap = AppUtils.loadBitmapFit("animation_target_strike",
					GameView.screenSize.x * 0.04f, 1);
		supplyTargetBitmap = AppUtils.loadBitmapFit("animation_target_supply",
					GameView.screenSize.x * 0.04f, 1);
		}

		// Centres the strike icon on the shape's bounding box; the supply icon is drawn at the
		// same spot.
		iconPosition.set(bounds.centerX() - strikeTargetBitmap.getWidth() / 2.0f,
				bounds.centerY() - strikeTargetBitmap.getHeight() / 2.0f);

		strikeIconRect = new RectF(iconPosition.x, iconPosition.y, iconPosition.x
				+ strikeTargetBitmap.getWidth(), iconPosition.y + strikeTargetBitmap.getHeight());

		// Touch area is twice the icon size and centred on it. Example: a 40 px icon at x=100
		// gives a touch area from 80 to 160.
		iconTouchArea = new RectF(iconPosition.x - strikeIconRect.width() / 2,
				iconPosition.y - strikeIconRect.height() / 2, iconPosition.x
						+ strikeTargetBitmap.getWidth() * 1.5f, iconPosition.y
						+ strikeTargetBitmap.getHeight() * 1.5f);

	}

	private void drawVirusTarget(Canvas canvas) {

		// Alpha 0 or 1 means the animation has finished or never started.
		if (virusPaint.getAlpha() > 1) {
			canvas.drawBitmap(virusTargetBitmap,  virusMatrix, virusPaint);

		}

	}

	private boolean isInsideBounds(MotionEvent e) {

		// Strict comparisons, so a touch exactly on the inset edge does not count.
		if (e.getX() > bounds.left + touchInsetX && e.getX() < bounds.right - touchInsetX
				&& e.getY() > bounds.top + touchInsetY && e.getY() < bounds.bottom - touchInsetY) {
			return true;
		}
		return false;

	}

	private void updateVirusAnimation(double td) {
		if (virusPaint.getAlpha() > 1) {
			// Scale drops by td/timeScale per call, so at td equal to timeScale the marker shrinks
			// from 1 to 0 in one time unit.
			targetScale -= (td / GameView.timeScale);

			// Translation is set from the scaled size so the shrinking marker stays centred on
			// centerRect.
			virusMatrix.setTranslate(centerRect.centerX() - (virusTargetBitmap.getWidth() / 2.0f)
					* targetScale, centerRect.centerY()
					- (virusTargetBitmap.getHeight() / 2.0f) * targetScale);

			virusMatrix.preScale(targetScale, targetScale);
			// Below half scale the alpha fades with the scale. Example: scale 0.25 gives alpha
			// 127, and below 0.01 alpha becomes 0, which stops the animation.
			if (targetScale < 0.5f) {
				virusPaint.setAlpha((int) (255 * (targetScale * 2)));

			}
			if (targetScale < 0.01f) {
				virusPaint.setAlpha(0);

			}
		}

	}
	private void updateTimers( double td){

		if (rifeTimer > 0) {
			rifeTimer -= td;
			// Setting -1 after the restore makes it happen only once, since the outer check needs
			// a positive timer.
			if (rifeTimer < 0) {
				medicalLevel = statValues[2];
				rifeTimer = -1;
			}
		}

		if (fearTimer > 0) {
			fearTimer -= td;
			if (fearTimer < 0) {
				spreadRate = initialSpreadRate;
				fearTimer = -1;
			}
		}

		
	}

	private void updateColorFilter(){
		currentFilter = null;
		// Checked in priority order, so the opposite-world tints override infected, dead and cured
		// looks.
		if (Virus.mOppositeWorld && Virus.mBurnOut) {
			currentFilter = new LightingColorFilter(Color.argb(0, 160, 82, 45),
					Color.argb(0, 0, 0, 0));
			countryPaint.setColorFilter(currentFilter);
		}
		else if (Virus.mOppositeWorld) {
			currentFilter = new LightingColorFilter(Color.argb(0, 223, 115, 255),
					Color.argb(0, 0, 0, 0));
			countryPaint.setColorFilter(currentFilter);
		} else if (isInfected) {
			// At 0% infection the multiplier is white with no added red. At 100%, green and blue
			// multiply by 50 and 40 red is added, which turns the shape red.
			redTint = getInfectionPercent() / 2.5;
			greenTint = 255.0 - getInfectionPercent() * 2.05;
			currentFilter = new LightingColorFilter(Color.argb(0, 255, (int) greenTint,
					(int) greenTint), Color.argb(0, (int) redTint, 0, 0));
			countryPaint.setColorFilter(currentFilter);
		} else if (isDead) {
			currentFilter = new LightingColorFilter(0x222222, 0x00);
			countryPaint.setColorFilter(currentFilter);
		} else if (isCureDeveloped) {
			currentFilter = new LightingColorFilter(0xFFFFFF, 0x999999);
			countryPaint.setColorFilter(currentFilter);
		} else {
			currentFilter = new LightingColorFilter(0xFFFFFF, 0x00);
			countryPaint.setColorFilter(currentFilter);
		}
		
	}

	private void showConnectionRemovedTooltip(){
		// The tooltip appears only when dismissTooltip returns true for this key.
		if (GameView.level.tutorial.dismissTooltip("countryconnectionremoved_tooltip")) {
			GameView.level.tutorial.showTooltip(
					game.context.getResources().getString(R.string.COUNTRYCONNECTIONREMOVED_1)
							+ " " + name + " "
							+ game.context.getResources().getString(R.string.COUNTRYCONNECTIONREMOVED_2),
					null);
		}
	}

	private void spreadInfection(){
		 //random spread between countries
		spreadBonus = 0;

		// Recomputed on every call from the current global rates, so bonuses do not build up.
		spreadBonus += (GameView.level.rates.landAttack + GameView.level.rates.filterEscape);

		// if this country has enough infection to spread
		if (random.nextDouble() * 100 < getInfectionPercent()) {
			if (random.nextDouble() < spreadRate + spreadBonus) {
				// Half of the attempts go to land. The rest split 60/40 between sea and air, so
				// the overall split is 50% land, 30% sea and 20% air. If the chosen list is empty,
				// nothing spreads and no other route is tried.
				if (random.nextDouble() < 0.5) {
					if (landNeighbors.size() > 0) {
						// infect on the target may still refuse if it is already infected, cured,
						// dead or recently cleared.
						GameView.level.countries.get(landNeighbors.get(random.nextInt(landNeighbors.size())))
								.infect();
					}

				} else {
					if (random.nextDouble() < 0.6) {
						if (seaNeighbors.size() > 0) {
							GameView.level.countries.get(seaNeighbors.get(random.nextInt(seaNeighbors.size())))
									.infect();
						}
					} else if (airNeighbors.size() > 0) {
						GameView.level.countries.get(airNeighbors.get(random.nextInt(airNeighbors.size()))).infect();
					}

				}
			}
		}
	}

	private void updateConnections(){
		

		// Every draw in the chain must pass, so the chance is their product. Example: noise 0.5,
		// 10% global infection, science 0.5 and evasion 0.2 give 0.07 × 0.5 × 0.1 × 0.5 × 0.8 =
		// 0.0014 per tick.
		if (random.nextDouble() < 0.07 && random.nextDouble() < game.virus.mNoise && random.nextDouble() < GameView.level.statsPanel.getInfectedPercent() / 100.0
				&& random.nextDouble() < scienceLevel && random.nextDouble() > GameView.level.rates.evasion) {

			// A sea route is picked on half the rolls when any exist, otherwise an air route.
			// Passing true also removes the link from the other country.
			if (random.nextFloat() > 0.5f && seaNeighbors.size() > 0) {
				removeSeaConnection(seaNeighbors.get(random.nextInt(seaNeighbors.size())), true);
			} else if (airNeighbors.size() > 0) {
				removeAirConnection(airNeighbors.get(random.nextInt(airNeighbors.size())), true);
			}
		}
		// connections get lost as the population becomes infected

		if (random.nextDouble() < 0.13 && random.nextDouble() < game.virus.mNoise
				&& random.nextDouble() < getInfectionPercent() / 100 && random.nextDouble() < scienceLevel
				&& random.nextDouble() > GameView.level.rates.evasion) {

			if (random.nextFloat() > 0.5f && seaNeighbors.size() > 0) {
				removeSeaConnection(seaNeighbors.get(random.nextInt(seaNeighbors.size())), true);
			} else if (airNeighbors.size() > 0) {
				removeAirConnection(airNeighbors.get(random.nextInt(airNeighbors.size())), true);
			}

		}

		
	}

	private void maybeDevelopCure(){
		// Once started, research is never turned off here; update then advances cureProgress.
		// Because nextDouble is below 1, no new country starts once getDevelopingCureRatio reaches
		// 0.7.
		if (!isDevelopingCure && random.nextDouble() < 0.05 && random.nextDouble() < scienceLevel
				&& random.nextDouble() < game.virus.mNoise && random.nextDouble() > GameView.level.rates.getDevelopingCureRatio() + 0.3
				&& random.nextDouble() < GameView.level.statsPanel.getInfectedPercent() / 100.0 && random.nextDouble() > GameView.level.rates.traceRate
				) {
			GameView.level.news.show(name + " "
					+ game.context.getResources().getString(R.string.newsfeed_developing_cure));

			isDevelopingCure = true;

		}


		
	}


	public void kill() {
		// Unlike clearInfection, this posts no news.
		isInfected = false;
		infectedCount = 0;
		population = 0;
		isDead = true;
	}

	public void update(double td) {

		timeSinceInfection += td;
		// frameCounter is shared, so this matches for only one country per update pass.
		if (frameCounter == index) {
			updateColorFilter();
		}
		frameCounter++;
		if (frameCounter > frameCycleLength) {
			frameCounter = 0;
		}
		if (cooldown > 0) {
			// Counts in td/timeScale units; while it is 0 or less, both targets are cleared on
			// every frame.
			cooldown -= td / GameView.timeScale;
		} else {
			hasStrikeTarget = false;
			hasSupplyTarget = false;
		}

		updateTimers(td);



		// run this every second instead instead of every render frame

		updateTimer += td;

		if (updateTimer > 1.0) {
			spreadInfection();
			maybeDevelopCure();
			updateConnections();

			
			// Reset rather than reduced by 1.0, so any overshoot is dropped and ticks can run
			// slightly longer than 1.0.
			updateTimer = 0;
			
			// destroy the cure vial
			if (canSpill && random.nextDouble() > 0.997 && isDevelopingCure && !isDead
					&& !isCureDeveloped) {
				cureProgress = 0;

				GameView.level.news.show(name
						+ " "
						+ game.context.getResources().getString(R.string.newsfeed_has_destoryed_cure));

				if (GameView.level.tutorial.dismissTooltip("random_spill_tooltip")) {
					if (GameView.level.tutorial != null) {
						GameView.level.tutorial
								.showTooltip(game.context.getResources().getString(R.string.RANDOM_SPILL_1)
										+ " "
										+ name
										+ " "
										+ game.context.getResources().getString(R.string.RANDOM_SPILL_2), null);
					}
				}

			}
			// 2% chance per tick of a shock wave for a living country.
			if (canTriggerEvent && random.nextDouble() > 0.98 && !isDead) {
				EffectsManager.addShockWave(this);
			}
		}

		// Dead countries skip indicator, route and cure updates.
		if (!isDead) {

			indicators.update(td);
			routes.update(td);

			if (isDevelopingCure && !isCureDeveloped) {
				// Worked example: scienceLevel 0.5, severity 0.5, full population, all multipliers
				// and cureSpeed at 1 gives 0.0085 * 4.5 * 1.2 * 5.7 ≈ 0.262 progress per unit of
				// td. That reaches 100 after about 382 units.
				cureStep = (scienceLevel / 100) * 1.7;
				cureStep *= (game.virus.mNoise + 1.0) * 3;
				cureStep *= getPopulationRatio() + 0.2;
				cureStep *= cureMultiplier;
				cureStep *= cureBoost;
				cureStep *= Country.cureSpeed;
				cureStep *= Country.talentCureSpeed;
				cureStep *= 5.7;
				cureProgress += cureStep * td;

				// The tooltip is only attempted while progress is above 50; dismissTooltip decides
				// whether it shows.
				if (cureProgress > 50) {
					if (GameView.level.tutorial.dismissTooltip("cure_is_being_developed")) {
						GameView.level.tutorial
								.showTooltip(game.context.getResources().getString(
										R.string.CURE_IS_BEING_DEVERLOPED_1)
										+ " " + name
										+ " "
										+ game.context.getResources().getString(
												R.string.CURE_IS_BEING_DEVERLOPED_2), null);
					}
				}
				if (cureProgress > 100) {
					// clearInfection runs first, so the recovery news comes before the cure news;
					// progress is then held at 100.
					clearInfection();
					cureProgress = 100;
					isCureDeveloped = true;
					isDevelopingCure = false;
					GameView.level.news.show(name
							+ " "
							+ game.context.getResources().getString(
									R.string.newsfeed_has_developed_cure));
					if (GameView.level.tutorial.dismissTooltip("curehasbeendeveloped_tooltip")) {
						if (GameView.level.tutorial != null) {
							GameView.level.tutorial.showTooltip(
									game.context.getResources()
											.getString(R.string.CUREHASBEENDEVELOPED_1)
											+ " "
											+ name
											+ " "
											+ game.context.getResources().getString(
													R.string.CUREHASBEENDEVELOPED_2), null);
						}
					}

				}
			}
		}

		// country isdead when it has no population

		if (population < 1 && !isDead) {

			// kill sets isDead, so this branch and its tooltip run at most once until reset.
			kill();
			if (GameView.level.tutorial.dismissTooltip("country_is_dead")) {
				GameView.level.tutorial.showTooltip(game.context.getResources().getString(
						R.string.COUNTRY_IS_DEAD), null);
			}
		}

		// Runs even for dead countries so a marker that has started can finish fading.
		updateVirusAnimation(td);
	}

	public void setStats(double cold, double heat, double medical, double spread, double science, double maxPop, ArrayList<Integer> land,
			ArrayList<Integer> sea, ArrayList<Integer> air) {

		

		coldLevel = cold;

		heatLevel = heat;

		medicalLevel = medical;

		spreadRate = spread;

		scienceLevel = science;

		initialMedicalLevel = medical;

		initialSpreadRate = spread;

		// The lists are copied, so the caller's lists are never changed by later route removals.
		landNeighbors = new ArrayList<Integer>(land);

		seaNeighbors = new ArrayList<Integer>(sea);

		airNeighbors = new ArrayList<Integer>(air);

		initialLandNeighbors = new ArrayList<Integer>(land);

		initialSeaNeighbors = new ArrayList<Integer>(sea);

		initialAirNeighbors = new ArrayList<Integer>(air);

		maxPopulation = maxPop;

		population = maxPop;

		// Must exist before reset below, which calls indicators.reset.
		indicators = new DeathPopup(this);

		// These flags record whether routes existed at setup; checkRoutesClosed only crosses out
		// route types the country started with.
		if (airNeighbors.size() != 0) {
			hasAirRoutes = true;
		}
		if (seaNeighbors.size() != 0) {
			hasSeaRoutes = true;
		}

		// These clamped values are what reset() writes back. Any stat passed in below 0.1 becomes
		// 0.1 once reset() runs, and this also replaces the medical and spread values reset()
		// first takes from initialMedicalLevel and initialSpreadRate.
		statValues = new double[] {coldLevel, heatLevel, medicalLevel, spreadRate, scienceLevel};

		for (int i = 0; i < statValues.length; i++) {

			statValues[i] = statValues[i] < 0.1f ? 0.1f : statValues[i];

		}

		// Status bars are set up before reset, which calls routes.reset.
		routes.initStatusBars();

		reset();

	}


	/**
	 * TREAT: half of the infected die and the rest recover. Example: 1000 infected lowers
	 * population by 500. RESTRICT and FEAR_OF_THE_DEAD last 12 time units before updateTimers restores
	 * the base value.
	 */
	public void applyAction(int action) {

		if (action == ACTION_TREAT) {
			population -= infectedCount / 2;
			infectedCount = 0;
			isInfected = false;
			// TREAT also sets naturalResistance back to 0.10.
			naturalResistance = 0.10;
		}
		else if (action == ACTION_RESTRICT) {
			medicalLevel = 0.1;
			rifeTimer = 12;
		}
		else if (action == ACTION_FEAR_OF_THE_DEAD) {
			// Removes 20% of the infected from both counts. Example: 1000 infected lowers
			// population and infectedCount by 200, and spreadRate rises by 0.85 until the 12-unit
			// fear timer ends.
			population = population - infectedCount * 0.2;
			infectedCount = infectedCount - infectedCount * 0.2;
			spreadRate = initialSpreadRate + 0.85;
			fearTimer = 12;
		}
	}

	public void removeSeaConnection(int c, boolean showTip) {
		// Every matching entry is checked; c is compared after unboxing, so values match by
		// number.
		for (int i = 0; i < seaNeighbors.size(); i++) {
			if (seaNeighbors.get(i) == c) {
				seaNeighbors.remove(i);

			}
		}
		// The call with showTip true shows the tooltip and mirrors the removal on country c with
		// false, which stops the calls from bouncing back.
		if(showTip) {
			showConnectionRemovedTooltip();
			GameView.level.countries.get(c).removeSeaConnection(index, false);
		}

		// output news event
		if (seaNeighbors.size() == 0) {
			GameView.level.news.show(name + " "
					+ game.context.getResources().getString(R.string.newsfeed_has_closed_all_ports));
			routes.setBoatCrossed(true);
		}

	}


	public void draw(Canvas c) {
		c.drawBitmap(shapeBitmap, position.x, position.y, countryPaint);
		if (isHighlighted){

			// The highlight is drawn on top of the tinted shape.
			c.drawBitmap(shapeBitmap,position.x,position.y,highlightPaint);
		}
	}

	public boolean addConnection(int index, String type) {
		// Returns false if the link already exists or the type is not sea or air.
		if (type == "sea") {
			for (Integer i : seaNeighbors) {
				if (index == i) {
					return false;
				}

			}
			seaNeighbors.add(index);
			// The other country adds this index and calls back here; this side finds the duplicate
			// and returns false, which ends the recursion.
			GameView.level.countries.get(index).addConnection(this.index, "sea");
			return true;
		}
		if (type == "air") {
			for (Integer i : airNeighbors) {
				if (index == i) {
					return false;

				}

			}

			airNeighbors.add(index);

			GameView.level.countries.get(index).addConnection(this.index, "air");

			return true;
		}

		return false;

	}

	public  boolean handleTouch(MotionEvent e){

		// Strike takes priority: while a strike target is set, a supply target cannot be tapped.
		if(hasStrikeTarget){
			if(AppUtils.isTouchInside(e, iconTouchArea)){
				EffectsManager.addStrikeShip(this);
				hasStrikeTarget = false;
			}

		}
		else if(hasSupplyTarget){
			if(AppUtils.isTouchInside(e, iconTouchArea)){
				EffectsManager.addDropShip(this);
				hasSupplyTarget = false;

			}
		}


		if (isInsideBounds(e)) {

			if (e.getAction() == MotionEvent.ACTION_DOWN) {

				// A second ACTION_DOWN within 250 ms of the last one counts as a double tap and
				// opens the info box.
				if (lastTouchTime + 250 > System.currentTimeMillis()) {
					GameView.level.canInteract = false;
					GameView.level.infoBoxes.show(this);
				}

				lastTouchTime = System.currentTimeMillis();
				// country info
				isHighlighted = true;
				GameView.level.statsPanel.setSelected(this);
			}

			// Any event inside the bounds is consumed, whatever its action.
			return true;
		} else {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				isHighlighted = false;
			}
			if (!isInsideBounds(e)) {
				// Pushes the last touch far into the past, so a touch outside breaks a double-tap
				// sequence.
				lastTouchTime = System.currentTimeMillis() - 9999;
			}

		}

		return false;
	} 

	public void checkRoutesClosed() {
		// Only crosses out route types the country had at setup, per hasAirRoutes and
		// hasSeaRoutes.
		if (airNeighbors.size() == 0 && hasAirRoutes) {

			routes.setAirportCrossed(true);
		}

		// if no more sea connections
		if (seaNeighbors.size() == 0 && hasSeaRoutes) {
			routes.setBoatCrossed(true);

		}

	}

	public void removeAirConnection(int c, boolean showTip) {

		for (int i = 0; i < airNeighbors.size(); i++) {
			if (airNeighbors.get(i) == c) {
				airNeighbors.remove(i);

			}
		}
		if(showTip) {
			showConnectionRemovedTooltip();
			// Mirrors the air removal on country c; as with sea links, passing false stops
			// recursion.
			GameView.level.countries.get(c).removeAirConnection(index, false);
		}

		// output news event
		if (airNeighbors.size() == 0) {
			GameView.level.news.show(name + " "
					+ game.context.getResources().getString(R.string.newsfeed_has_closed_all_airports));
			routes.setAirportCrossed(true);
		}

	}

	/**
	 * Overlays only; draw renders the shape. Order sets layering: routes, then virus marker, then
	 * target icons, with indicators on top.
	 */
	public void drawCountry(Canvas c){

		routes.draw(c);
		drawVirusTarget(c);

		// display our strike
		if (hasStrikeTarget) {

			c.drawBitmap(strikeTargetBitmap, iconPosition.x, iconPosition.y, null);
		}
		if (hasSupplyTarget) {
			c.drawBitmap(supplyTargetBitmap, iconPosition.x, iconPosition.y, null);
		}

		indicators.draw(c);




	}

	public void handleLongPress(MotionEvent e) {

		if (isInsideBounds(e)) {

			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				// The press counts as long only if it is released more than 160 ms after going
				// down.
				longPressTime = System.currentTimeMillis() + pressDelay;
			} else if (MotionEvent.ACTION_UP == e.getAction()) {

				if (longPressTime < System.currentTimeMillis()) {

					GameView.level.canInteract = false;
					GameView.level.infoBoxes.show(this);
					longPressTime = System.currentTimeMillis() - 5000;
				}
			}
		} else {

			// Any event outside the bounds pushes the deadline 1600 ms ahead, so a release shortly
			// after cannot open the info box.
			longPressTime = System.currentTimeMillis() + 1600;

		}

	}

	public boolean infectFrom(double c) {

		// The tooltip is attempted whether or not infect then succeeds.
		if (GameView.level.tutorial.dismissTooltip("first_infection_tooltip")) {

			GameView.level.tutorial.showTooltip(
					game.context.getResources().getString(R.string.FIRST_INFECTION_1)
							+ " "
							+ AppUtils.formatWhole(c) + " "
							+ game.context.getResources().getString(R.string.FIRST_INFECTION_2)
							+ " " + name + ". "
							+ game.context.getResources().getString(R.string.FIRST_INFECTION_3), null);
		}
		// If infect refuses, the stored count stays pending for a later successful infect.
		if (!isCureDeveloped) {
			initialInfection = c;
		}
		return infect();
	}

	/**
	 * d is a percentage of maxPopulation. Example: 5 on a maximum of 1,000,000 removes 50,000. In
	 * the lethal branch clearInfection marks the country dead and posts the dead news.
	 */
	public void applyDamage(double d){
		if (!isDead) {
			d = maxPopulation * (d / 100);
			if (population - d > 0) {
				population -= d;
				// Keeps infected within population. Example: population falling to 800 with 1000
				// infected sets infectedCount to 800.
				if (infectedCount > population) {
					infectedCount = population;
				}
				if (infectedCount < 0) {
					clearInfection();
				}
			} else {
				population = 0;
				clearInfection();
				isDead = true;
			}

		}
	}

	public boolean infect() {
		// timeSinceInfection must be over 4, so a country just cleared or infected is immune for 4
		// units of td.
		if (!isInfected && !isCureDeveloped && !isDead && timeSinceInfection > 4) {
			// Restarts the marker animation at full size and full opacity.
			targetScale = 1;
			virusPaint.setAlpha(255);
			virusMatrix.setTranslate(centerRect.centerX() - virusTargetBitmap.getWidth() / 2.0f,
					centerRect.centerY() - virusTargetBitmap.getHeight() / 2.0f);
			SoundManager.playSound(SoundManager.SOUND_NEW_INFECTED_AREA);

			GameView.level.news.show(name
					+ " "
					+ game.context.getResources().getString(R.string.newsfeed_has_been_infected));

			isInfected = true;

			if (initialInfection != 0) {
				infectedCount = initialInfection;
				initialInfection = 0;
			} else {
				// Used when no count is pending from infectFrom.
				infectedCount = 1.48;
			}

			timeSinceInfection = 0;
			return true;
		}

		return false;

	}

	public void clearInfection() {

		// A population of 1 or less is treated as a death, not a recovery.
		if (population > 1) {

			// only update the news feed if this hasnt happened recently

			if (lastRecoveryNews + 20000 < System.currentTimeMillis()) {
				GameView.level.news.show(name
						+ " "
						+ game.context.getResources()
								.getString(R.string.newsfeed_is_no_longer_infected));
				lastRecoveryNews = System.currentTimeMillis();
			}
		} else {
			if (!isDead) {
				isDead = true;
				GameView.level.news.show(name
						+ " "
						+ game.context.getResources().getString(R.string.newsfeed_is_dead));
			}
		}

		isInfected = false;
		infectedCount = 0;

		// Starts the 4-unit immunity window that infect checks.
		timeSinceInfection = 0;

	}

	


	public double naturalResistance;
	/**
	 * Does nothing at 0.2 or below; reset and TREAT both set 0.10.
	 */
	public void scaleNaturalResistance(double r) {

		if (naturalResistance > 0.2) {

			naturalResistance *= r;
		}

	}
	public double getInfectionPercent() {

		// Example: 250 infected in 1000 gives 25. A population of 0 yields NaN or Infinity, which
		// becomes 0.
		tempValue = (infectedCount / population) * 100;
		// filter NaNs
		if (Double.isNaN(tempValue) || Double.isInfinite(tempValue)) {
			tempValue = 0;
		}
		return tempValue;
	}

	public void scaleCureProgress(double c) {
		// Progress of 2 or less is left unchanged.
		if (cureProgress > 2) {
			cureProgress *= c;
		}
	}

	public double getPopulationLoss() {
		return maxPopulation - population;
	}
	public double getPopulationRatio(){
		// A maxPopulation of 0 yields 0 rather than NaN or Infinity.
		tempValue = population / maxPopulation;
		// filter NaNs
		if (Double.isNaN(tempValue) || Double.isInfinite(tempValue)) {
			tempValue = 0;
		}
		
		return tempValue;
	}


	public void hideHighlight() {

		isHighlighted = false;
	}

	public void reset() {



		// Restores the full starting state; indicators and routes must already exist, which
		// setStats ensures.
		naturalResistance = 0.10f;
		landNeighbors = new ArrayList<Integer>(initialLandNeighbors);

		seaNeighbors = new ArrayList<Integer>(initialSeaNeighbors);

		airNeighbors = new ArrayList<Integer>(initialAirNeighbors);

		rifeTimer = -1;

		fearTimer = -1;

		medicalLevel = initialMedicalLevel;

		spreadRate = initialSpreadRate;

		population = maxPopulation;

		infectedCount = 0;

		isDead = false;

		isInfected = false;

		timeSinceInfection = 999;

		cureProgress = 0;

		isDevelopingCure = false;

		isCureDeveloped = false;

		canSpill = false;

		canTriggerEvent = false;

		// strike/supply target
		hasSupplyTarget = false;
		hasStrikeTarget = false;
		cooldown = 0;
		indicators.reset();

		coldLevel = statValues[0];
		heatLevel = statValues[1];
		medicalLevel = statValues[2];
		spreadRate = statValues[3];
		scienceLevel = statValues[4];
		routes.reset();

		// Replaces any infection tint with the stat-based tint until the next updateColorFilter.
		updateStatColor();
		hideHighlight();

	}

	public void shiftStats() {

		// Shifted values become the new baseline that reset restores; spread is kept unshifted.
		statValues =
				new double[] {coldLevel + statShift, heatLevel + statShift, medicalLevel
						+ statShift, spreadRate, scienceLevel + statShift};

		coldLevel = statValues[0];
		heatLevel = statValues[1];
		medicalLevel = statValues[2];

		scienceLevel = statValues[4];

		// Clamps both live and stored values to 0.1. Example: statShift -0.3 on cold 0.3 gives
		// 0.0, which is stored as 0.1.
		if (coldLevel < 0.1) {
			coldLevel = 0.1;
		}
		if (heatLevel < 0.1) {
			heatLevel = 0.1;
		}
		if (medicalLevel < 0.1) {
			medicalLevel = 0.1;
		}
		if (scienceLevel < 0.1) {
			scienceLevel = 0.1;
		}

		for (int i = 0; i < statValues.length; i++) {

			statValues[i] = statValues[i] < 0.1f ? 0.1f : statValues[i];

		}

		updateStatColor();

	}

	public void showTooHardTooltip() {
		// tooltip

		if (GameView.level.tutorial.dismissTooltip("countrytoohard_tooltip") && GameView.level.hudBar.day > 3) {

			GameView.level.tutorial.showTooltip(
					game.context.getResources().getString(R.string.COUNTRYTOOHARD_1) + " " + name
							+ " " + game.context.getResources().getString(R.string.COUNTRYTOOHARD_2),
					new PointF(centerRect.centerX(), centerRect.centerY()));
		}
	}

	public void randomlyReduceStats() {

		// One draw in [0, 0.25) is used for all four stats, and each is lowered only if it stays
		// above 0.3. statValues is unchanged, so reset restores the old values.
		double r = random.nextDouble() / 4;

		if (coldLevel - r > 0.3) {
			coldLevel -= r;
		}		
		
		if (heatLevel - r > 0.3) {
			heatLevel -= r;
		}
		
		if (medicalLevel - r > 0.3){
			medicalLevel -= r;
		}
		
		if (scienceLevel - r > 0.3) {
			scienceLevel -= r;
		}

	}

	/* Update Stat Color */
	public void updateStatColor() {

		// An average of 0.5 maps to 0. Example: an average of 0.7 gives (70-50)×5 = 100, so 100
		// red is added; an average of 0.3 gives -100, so 100 blue is added. Both are capped at
		// 254.
		double avgStats =
				(((coldLevel + heatLevel + medicalLevel + scienceLevel) / 4) * 100 - 50) * 5;
		if (avgStats > 0) {
			if (avgStats > 254) {
				avgStats = 254;
			}

			ColorFilter filter =
					new LightingColorFilter(0xFFFFFF, Color.rgb((int) Math.floor(avgStats), 0, 0));
			countryPaint.setColorFilter(filter);

		} else {

			double col = avgStats;

			if (col < -254) {
				col = -254;
			}

			ColorFilter filter =
					new LightingColorFilter(0xFFFFFF, Color.rgb(0, 0, (int) Math.abs(Math
							.floor(col))));

			countryPaint.setColorFilter(filter);

		}

	}


	public void releaseBitmap() {
		// The shader in countryPaint also uses this bitmap, so call this only when the country
		// will not be drawn again.
		shapeBitmap.recycle();
	}

}
