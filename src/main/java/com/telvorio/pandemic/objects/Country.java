/*
 * Models one map country: its tinted bitmap and touch areas, its five attributes (cold, heat,
 * medical, migration, science), its population, infection and cure progress, and its land, sea and
 * air links held as country IDs. The constructor builds the drawing and touch geometry, and
 * SetAttributes must follow before Update or rendering, because it creates the connection lists,
 * the attribute baseline and the death text, then calls resetCountry. Each Update advances timers.
 * Once accumulated delta passes 1 it rolls random chances to spread, start a cure or close a port.
 * It then grows the cure and kills the country when its population drops below 1. Drawing is two
 * passes: FirstRender draws the tinted land, and SecondRender overlays status bars, the infection
 * target, the bomb/aid button and death text. All instances share static state: the round-robin
 * counter that picks one country to recolor, the button and target bitmaps, the selected paint and
 * the cure-speed multipliers.
 */
package com.telvorio.pandemic.objects;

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
import com.telvorio.pandemic.animations.AnimationsEngine;
import com.telvorio.pandemic.engine.MainEngine;
import com.telvorio.pandemic.engine.SoundEngine;
import com.telvorio.pandemic.functions.Functions;
import com.telvorio.pandemic.functions.PointF;
import com.telvorio.pandemic.gamedisplay.CountryStatus;
import com.telvorio.pandemic.gamedisplay.FloatingDeathText;

import java.util.ArrayList;
import java.util.Random;

/**
 * Connection lists hold country IDs that are used directly as indices into
 * MainEngine.mCurrentLevel.mCountryArrayList, so mID is expected to match this country's position
 * in that list.
 */
public class Country{
	// -------------- Variables
	
	// Areas
	public boolean mRandomSpill = false;
	/**
	 * When set, each roll step gives a living country a 2% chance (nextDouble above 0.98) to
	 * trigger AnimationsEngine.deathBeam; resetCountry clears it, as it does mRandomSpill.
	 */
	public boolean mMinorWarfare = false;
	
	// ID Number
	public int mID = 0;
	
	// Name
	public String mName;
	
	// Actual pixel position
	public Point mPosition = new Point();
	
	// Bitmap of the country
	public Bitmap mCountryBitmap;
	
	// Paint objects
	Paint mCountryPaint = new Paint();
	/**
	 * The alpha of this paint doubles as the on/off switch for the infection target: above 1 it is
	 * drawn and animated, and 0 hides it.
	 */
	Paint mTargetPaint;
	/**
	 * Shared by every country; each constructor reapplies the same filter and alpha 150, and
	 * FirstRender draws it over the land while mTapped is set.
	 */
	static Paint mSelectedPaint = new Paint();
	
	// Matrix object
	Matrix mTargetMatrix;
	
	// Attribute variables that change based on virus status and player ability's
	public double mCold;
	/**
	 * These five values travel as arrays in the order cold, heat, medical, migration, science
	 * (getCountryAttributes, setContryAttributes, mOriginalAttributes).
	 */
	public double mHeat;
	public double mMedical;
	public double mMigration;
	public double mScience;

	/**
	 * Live connection lists; closing a port or airport removes entries, and resetCountry rebuilds
	 * them from the original copies below.
	 */
	public ArrayList<Integer> mConnectedViaLand;
	public ArrayList<Integer> mConnectedViaSea;
	public ArrayList<Integer> mConnectedViaAir;

	/**
	 * Snapshots taken in SetAttributes and not modified in this class, so they are the baseline
	 * that resetCountry restores.
	 */
	public ArrayList<Integer> mOriginalConnectViaLand;
	public ArrayList<Integer> mOriginalConnectViaSea;
	public ArrayList<Integer> mOriginalConnectViaAir;
	
	/**
	 * Raw values as passed to SetAttributes, before the 0.1 floor and before setDifficulty; the
	 * fear ability restores migration from mOriginalMigration.
	 */
	private double mOriginalMedical;
	private double mOriginalMigration;
	/**
	 * Floored (minimum 0.1) copy of the five attributes that resetCountry and the hospital ability
	 * restore; it stays empty until SetAttributes fills it.
	 */
	double[] mOriginalAttributes = new double[0];
	
	// Population
	public double mOriginalPopulation = 0;
	/**
	 * Infected over current population gives GetInfectedPercent, and original minus current is the
	 * death toll.
	 */
	public double mInfectedPopulation = 0;
	public double mCurrentPopulation = 0;
	/**
	 * Set only in SetAttributes, from whether the initial air and sea lists are non-empty, and not
	 * cleared by resetCountry; fromLoad uses them to tell a closed port from one that never
	 * existed.
	 */
	public boolean mHasAirport = false;
	public boolean mHasSeaPort = false;
	
	// Boolean's
	public boolean mIsInfected = false;
	public boolean mIsDead = false;
	/**
	 * A cure runs while mIsDevelopingCure is true and ends with mCureHasBeenDeveloped, after which
	 * Infect refuses this country.
	 */
	public boolean mIsDevelopingCure = false;
	public boolean mCureHasBeenDeveloped = false;
	/**
	 * Loaded once by the first constructor and shared by all countries.
	 */
	static  Bitmap mVirusTarget;
	/**
	 * While positive, the bomb or aid button stays available; once it runs out, Update hides both.
	 */
	public double mButtonCountdownTimer = 0;
	/**
	 * Inset applied to each side of mCountryBounds in checkTouch; negative values grow the touch
	 * box instead.
	 */
	float mTouchBoxPercentagePaddingX;
	float mTouchBoxPercentagePaddingY;

	// Alterations from ability's
	public FloatingDeathText mFloatingDeathText;
	/**
	 * Ability timers in Delta units: a positive value means running and -1 means idle, so
	 * CheckAbilityEnded restores the attribute only once.
	 */
	public double mHospitalRife = 0;
	public double mFearOfDeath = 0;
	public double mNaturalResistance;
	public double mCountryResistanceMultiplyer;
	/**
	 * Both multiply the cure rate in Update and start at 1.
	 */
	public double mCureLoadedMultiplyer = 1;
	public double mIntraceableAlteration = 1;
	/**
	 * Wrap point for the static round-robin counter mCurrentCountry.
	 */
	public static int mTotalCountries;
	/**
	 * Added to cold, heat, medical and science by setDifficulty.
	 */
	public static double mStatChanger;
	public static double mCureSpeedReducerTalent;
	/**
	 * Static cure-rate factors shared by all countries; every constructor resets
	 * mCureSpeedReducerTalent to 1.
	 */
	public static double mCureSpeedReducer;
	
	public MainEngine mMainEngine;
	
	// Cure amount
	public double mCureAmount = 0;
	
	Random mRandom = new Random();
	
	public RectF mCountryBounds = new RectF();
	
	/**
	 * Codes accepted by ApplyAbility.
	 */
	public static int NATURAL_SHIFT = 1;
	public static int HOSPITAL_RIFE = 2;
	public static int FEAR_OF_THE_DEAD = 3;
	
	BitmapShader mShader;
	
	// Button variables
	public boolean mBombButtonDisplay = false;
	public boolean mAidButtonDisplay = false;
	
	/**
	 * Both buttons share one position and touch area, computed from the bomb bitmap's size.
	 */
	static Bitmap mBombButton;
	static Bitmap mAidButton;
	
	PointF mButtonPosition = new  PointF();
	RectF mButtonRect = new RectF();
	RectF mButtonRectTouchArea = new RectF();
	
	// Render numbers
	double mRedAmountIncrease = 0;
	double mDecreaseOtherColors = 0;
	public CountryStatus mCountryStatus;
	
	// Infection / text time's
	double mDeltaBuildUp = 0;
	/**
	 * Cure gained per Delta unit, recomputed every Update while a cure is in progress.
	 */
	double mCureAdd = 0;
	
	/**
	 * Pending seed size from Infect(double), consumed and zeroed by Infect().
	 */
	double mInfectionAmount = 0;
	/**
	 * Starts at 999 so the first infection is not blocked; Infect needs more than 4, and uninfect
	 * resets it to 0.
	 */
	double mReinfectionCooldown = 999;
	
	/**
	 * Set only from the status center, so the infection target animates around that point.
	 */
	RectF mBox;
	
	/**
	 * Target scale; it shrinks from 1 in UpdateTarget, and the target fades below 0.5.
	 */
	float mScale = 1;
	
	/**
	 * Millisecond timestamp that throttles the no-longer-infected news message to one every 20
	 * seconds.
	 */
	long uninfectionCooldownMessage = 0;
	
	/**
	 * Static index of the one country allowed to rebuild its color filter on a given Update call.
	 */
	static int mCurrentCountry = 0;
	
	private ColorFilter mColorFilter;
	
	public boolean mTapped = false;
	/**
	 * Starts 5 seconds in the past so the first tap cannot count as the second half of a double
	 * tap.
	 */
	long mLastTapped = System.currentTimeMillis() - 5000;
	
	long mHoldTime = 0;
	/**
	 * Minimum press length in milliseconds before onTouchHold opens the full stats on release.
	 */
	final long mTimeDelay = 160;
	// -------------- Constructor
	public Country(String Name, Bitmap bitmap, Point position, MainEngine mainEngine){
		mMainEngine = mainEngine;
		
		// Set up country ID
		mID = Functions.mCountryIDCounter;
		Functions.mCountryIDCounter++;
		
		// This is a static field, so building any country resets the shared talent factor to 1.
		mCureSpeedReducerTalent = 1;
		  
		// Assign name
		mName = Name;
		
		mCountryBitmap = bitmap;

		mPosition = position;

		mShader = new BitmapShader(mCountryBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		
		mCountryPaint.setShader(mShader);
		
		// The bounds are the bitmap's rectangle at mPosition; touch areas and the button position
		// derive from them.
		mCountryBounds.set(mPosition.x, mPosition.y, mPosition.x + mCountryBitmap.getWidth(), mPosition.y + mCountryBitmap.getHeight());
		
		// Get the value for the touch padding
		if(bitmap.getWidth() > (MainEngine.mScreenDimentions.x * 0.04f)){
			mTouchBoxPercentagePaddingX = (mCountryBounds.width() * 0.2f);
			mTouchBoxPercentagePaddingY = (mCountryBounds.height() * 0.2f);
		}else{
			mTouchBoxPercentagePaddingX = -(MainEngine.mScreenDimentions.x * 0.05f);
			mTouchBoxPercentagePaddingY = -(MainEngine.mScreenDimentions.y * 0.05f);
		}
		
		// Square target a quarter of the screen width, loaded only by the first constructor.
		if(mVirusTarget == null){
			mVirusTarget = Functions.getBitmapSquare("virus_target", MainEngine.mScreenDimentions.x / 100f * 25f, 1);
		}
		
		mTargetPaint = new Paint();
		
		// Alpha 0 keeps the target hidden until Infect turns it on.
		mTargetPaint.setAlpha(0);
		
		// Setup the matrix object
		mTargetMatrix = new Matrix();

		// Create the lighting color filter
		ColorFilter SelectedFilter = new LightingColorFilter(0xFF000000, 1);
		mSelectedPaint.setColorFilter(SelectedFilter);
		// Set paints alpha
		mSelectedPaint.setAlpha(150);
		
		// CountryStatus gets this object; mBox copies its mCenterOfCountry right after, so that
		// value must be ready once the CountryStatus constructor returns.
		mCountryStatus = new CountryStatus(mainEngine, this);
		
		mBox = new RectF();
		
		mBox.set(mCountryStatus.mCenterOfCountry);
		
		mCountryResistanceMultiplyer = 1;
		
		// Loaded once, sized to 4% of the screen width.
		if(mBombButton == null || mAidButton == null){
			mBombButton = Functions.getBitmapWidthOrHeight("animation_target_strike", MainEngine.mScreenDimentions.x * 0.04f, 1);
			mAidButton = Functions.getBitmapWidthOrHeight("animation_target_supply", MainEngine.mScreenDimentions.x * 0.04f, 1);
		}
		
		// Centers the button bitmap on the country bounds.
		mButtonPosition.set(mCountryBounds.centerX() - mBombButton.getWidth() / 2f, mCountryBounds.centerY() - mBombButton.getHeight() / 2f);
		
		
		mButtonRect = new RectF(mButtonPosition.x, mButtonPosition.y, mButtonPosition.x + mBombButton.getWidth(), mButtonPosition.y + mBombButton.getHeight());
		
		// Touch area pads the button by half its size on every side; a 40x40 button at (100,100)
		// accepts touches in (80,80)-(160,160).
		mButtonRectTouchArea = new RectF(mButtonPosition.x - (mButtonRect.width() / 2f), mButtonPosition.y - (mButtonRect.height() / 2f),
				mButtonPosition.x + (mBombButton.getWidth()) + (mBombButton.getWidth() / 2f), mButtonPosition.y + (mBombButton.getHeight()) + (mBombButton.getHeight() / 2f));
	}
	
	// Set the countries attributes
	public void SetAttributes(double Cold, double Heat, double Medical, double Migration, double Science, double Population,
			ArrayList<Integer> ConnectedViaLand, ArrayList<Integer> ConnectedViaSea, ArrayList<Integer> ConnectedViaAir){
		mCold = Cold;
		mHeat = Heat;
		mMedical = Medical;
		mMigration = Migration;
		mScience = Science;
		mOriginalMedical = Medical;
		mOriginalMigration = Migration;
		mConnectedViaLand = new ArrayList<Integer>(ConnectedViaLand);
		mConnectedViaSea = new ArrayList<Integer>(ConnectedViaSea);
		mConnectedViaAir = new ArrayList<Integer>(ConnectedViaAir);
		
		mOriginalConnectViaLand = new ArrayList<Integer>(ConnectedViaLand);
		mOriginalConnectViaSea = new ArrayList<Integer>(ConnectedViaSea);
		mOriginalConnectViaAir = new ArrayList<Integer>(ConnectedViaAir);
		
		mOriginalPopulation = Population;
		mCurrentPopulation = Population;
		mFloatingDeathText = new FloatingDeathText(this);
		
		// Port flags come from the initial lists only, so they stay true after every connection
		// closes.
		if(mConnectedViaAir.size() != 0){
			mHasAirport = true;
		}
		if(mConnectedViaSea.size() != 0){
			mHasSeaPort = true;
		}

		// Floors the baseline at 0.1. A science of 0.05 is stored as 0.1, and the closing
		// resetCountry copies that 0.1 into mScience.
		mOriginalAttributes = new double[]{mCold, mHeat, mMedical, mMigration, mScience};
		
		for(int index = 0; index < mOriginalAttributes.length; index++){
			mOriginalAttributes[index] = mOriginalAttributes[index] < 0.1f ? 0.1f : mOriginalAttributes[index];
		}
		
		// Create status bars
		mCountryStatus.createStatusBars();
		
		// Set starting filter
		resetCountry();
	}
	
	// Set the attributes
	public void setContryAttributes(double[] GameAttributes){
		mCold = GameAttributes[0];
		mHeat = GameAttributes[1];
		mMedical = GameAttributes[2];
		mMigration = GameAttributes[3];
		mScience = GameAttributes[4];
	}
	
	/**
	 * Clears infection and population without the news message that uninfect posts.
	 */
	public void setDead(){
		mIsInfected = false;
		mInfectedPopulation = 0;
		mCurrentPopulation = 0;
		mIsDead = true;
	}
	
	// Get country's attributes
	public double[] getCountryAttributes(){
		return new double[]{mCold, mHeat, mMedical, mMigration, mScience};
	}
	
	/**
	 * After a load, shows a port or airport as closed when it existed at setup but its list is now
	 * empty.
	 */
	public void fromLoad(){
		if(mConnectedViaAir.size() == 0 && mHasAirport){
			mCountryStatus.switchAirport(true);
		}
		if(mConnectedViaSea.size() == 0 && mHasSeaPort){
			mCountryStatus.switchPort(true);
		}
	}
	
	// -------------- Render
	public void FirstRender(Canvas canvas){
		canvas.drawBitmap(mCountryBitmap, mPosition.x, mPosition.y, mCountryPaint);
		if(mTapped){
			canvas.drawBitmap(mCountryBitmap, mPosition.x, mPosition.y, mSelectedPaint);
		}
	}
	
	/**
	 * Picks one filter in priority order: opposite world with burnout, opposite world, infected,
	 * dead, cured, plain. It overwrites the difficulty tint from setDifficultyColor whenever this
	 * country's round-robin turn comes.
	 */
	private void updateCountryColor(){
		
		// Check for activated talent's and set specified colors also check for infection and dead
		
		mColorFilter = null;
		
		if(Virus.mOppositeWorld && Virus.mBurnOut){
			mColorFilter = new LightingColorFilter(Color.argb(0, 160, 82, 45), Color.argb(0, 0, 0, 0));
			mCountryPaint.setColorFilter(mColorFilter);
			return;
		}
		
		if(Virus.mOppositeWorld){
			mColorFilter = new LightingColorFilter(Color.argb(0, 223, 115, 255), Color.argb(0, 0, 0, 0));
			mCountryPaint.setColorFilter(mColorFilter);
			return;
		}
		
		// If Country is infected
			if(mIsInfected){
				// The red tint grows with infection. At 40% infected, red adds 16 and the green
				// and blue multipliers become 173; at 100%, red adds 40 and the others multiply by
				// 50.
				mRedAmountIncrease = GetInfectedPercent() / 2.5;
				mDecreaseOtherColors = 255 - GetInfectedPercent() * 2.05;
				// Set the color filter to the new values
				mColorFilter = new LightingColorFilter(Color.argb(0, 255, (int) mDecreaseOtherColors, (int) mDecreaseOtherColors), Color.argb(0, (int) mRedAmountIncrease, 0, 0));
				mCountryPaint.setColorFilter(mColorFilter);
				return;
			}
			
			// If Country is Dead the make black
			if(mIsDead){
				mColorFilter = new LightingColorFilter(0x222222, 0);
				mCountryPaint.setColorFilter(mColorFilter);
				return;
			}
			
			// If Cure has been develop then filter white
			if(mCureHasBeenDeveloped){
				mColorFilter = new LightingColorFilter(0xFFFFFF, 0x999999);
				mCountryPaint.setColorFilter(mColorFilter);
				return;
			}
			
			// Set the color filter to nothing if country is not infected or dead
			mColorFilter = new LightingColorFilter(0xFFFFFF, 0);
			mCountryPaint.setColorFilter(mColorFilter);
	}
	
	public void SecondRender(Canvas canvas){
		mCountryStatus.Render(canvas);
		RenderTarget(canvas);
		if(mBombButtonDisplay){
			canvas.drawBitmap(mBombButton, mButtonPosition.x, mButtonPosition.y, null);
		}
		if(mAidButtonDisplay){
			canvas.drawBitmap(mAidButton, mButtonPosition.x, mButtonPosition.y, null);
		}
		mFloatingDeathText.Render(canvas);
	}
	
	// -------------- Updates
	public void Update(double Delta){
		// Increment reinfection cool down
		mReinfectionCooldown += Delta;
		
		// The static counter advances on every Update call from any country and wraps to 0 after
		// passing mTotalCountries, so the filter rebuild is spread across frames rather than done
		// by every country each frame.
		if(mCurrentCountry == mID){
			updateCountryColor();
		}
		
		mCurrentCountry++;
		if(mCurrentCountry > mTotalCountries){
			mCurrentCountry = 0;
		}
		
		// Countdown for buttons can be pressed
		if(mButtonCountdownTimer > 0){
			// Unlike the other timers here, this countdown is scaled by
			// MainEngine.DeltaSpeedMultiplyer.
			mButtonCountdownTimer -= Delta / MainEngine.DeltaSpeedMultiplyer;
		}else{
			mBombButtonDisplay = false;
			mAidButtonDisplay = false;
		}
		
		// Check if any ability's have ended
		CheckAbilityEnded(Delta);
		
		// Update build up
		mDeltaBuildUp += Delta;
		
		// Random world events roll once the accumulated delta exceeds 1. The build-up resets to 0
		// rather than subtracting 1, so any overflow is dropped: 1.3 rolls once and restarts at 0.
		if(mDeltaBuildUp > 1){
			// World actions to update like infections etc.
			chanceToInfectAnotherCountry();
			chanceToStartCure();
			chanceToCloseRandomPort();
			mDeltaBuildUp = 0;
			
			if(mRandomSpill){
				// A 0.3% chance per roll to wipe the progress of a cure still in development.
				if(mRandom.nextDouble() > 0.997 && mIsDevelopingCure && !mIsDead && !mCureHasBeenDeveloped){
					mCureAmount = 0;
					MainEngine.mCurrentLevel.mNewsFeed.postMessage(mName + " " + mMainEngine.mContext.getResources().getString(R.string.newsfeed_has_destoryed_cure));
					if(MainEngine.mCurrentLevel.mToolTip.checkTooltipHasBeenActivated("random_spill_tooltip")){
						if(MainEngine.mCurrentLevel.mToolTip != null){
							MainEngine.mCurrentLevel.mToolTip.createToolTip(mMainEngine.mContext.getResources().getString(R.string.RANDOM_SPILL_1)
									+ " " + mName + " " + mMainEngine.mContext.getResources().getString(R.string.RANDOM_SPILL_2), null);
						}
					}
				}
			}
			
			if(mMinorWarfare){
				if(mRandom.nextDouble() > 0.98 && !mIsDead){
					AnimationsEngine.deathBeam(this);
				}
			}
		}
		
		// Make sure that the country is not dead before we update cure or render
		if(!mIsDead){
			mFloatingDeathText.Update(Delta);
			mCountryStatus.Update(Delta);
			
			// Worked rate: science 0.5, noise 0, full population and all other factors 1 gives
			// 0.5/100*1.7 = 0.0085, *3 = 0.0255, *1.2 = 0.0306, *5.7 ≈ 0.174 per Delta unit, so
			// about 573 units to pass 100.
			if(mIsDevelopingCure && !mCureHasBeenDeveloped){
				mCureAdd = mScience / 100f * 1.7;
				mCureAdd *= (mMainEngine.mVirus.mNoise + 1f) * 3f;
				mCureAdd *= GetAlivePercentage() + 0.2d;
				mCureAdd *= mIntraceableAlteration;
				mCureAdd *= mCureLoadedMultiplyer;
				mCureAdd *= mCureSpeedReducer;
				mCureAdd *= mCureSpeedReducerTalent;
				mCureAdd *= 5.7d;
				mCureAmount += mCureAdd * Delta;
				
				// The tooltip fires once progress passes 50; checkTooltipHasBeenActivated decides
				// whether it shows.
				if(mCureAmount > 50 && MainEngine.mCurrentLevel.mToolTip.checkTooltipHasBeenActivated("cure_is_being_developed")){
					MainEngine.mCurrentLevel.mToolTip.createToolTip(mMainEngine.mContext.getResources().getString(R.string.CURE_IS_BEING_DEVERLOPED_1)
							+ " " + mName + " " + mMainEngine.mContext.getResources().getString(R.string.CURE_IS_BEING_DEVERLOPED_2), null);
				}
				
				// uninfect runs first so its news message and the death check use the current
				// population; progress is then clamped to 100 and the country stops developing.
				if(mCureAmount > 100f){
					uninfect();
					mCureAmount = 100f;
					mCureHasBeenDeveloped = true;
					mIsDevelopingCure = false;
					MainEngine.mCurrentLevel.mNewsFeed.postMessage(mName + " " + mMainEngine.mContext.getResources().getString(R.string.newsfeed_has_developed_cure));
					
					if(MainEngine.mCurrentLevel.mToolTip.checkTooltipHasBeenActivated("curehasbeendeveloped_tooltip")){
						if(MainEngine.mCurrentLevel.mToolTip != null){
							MainEngine.mCurrentLevel.mToolTip.createToolTip(mMainEngine.mContext.getResources().getString(R.string.CUREHASBEENDEVELOPED_1)
									+ " " + mName + " " + mMainEngine.mContext.getResources().getString(R.string.CUREHASBEENDEVELOPED_2), null);
						}
					}
				}
			}
		}
		
		// If Country Population is below 1 then kill that country
		if(mCurrentPopulation < 1 && !mIsDead){
			setDead();
			if(MainEngine.mCurrentLevel.mToolTip.checkTooltipHasBeenActivated("country_is_dead")){
				MainEngine.mCurrentLevel.mToolTip.createToolTip(mMainEngine.mContext.getResources().getString(R.string.COUNTRY_IS_DEAD), null);
			}
		}

		// Runs even for dead countries, so a target started before death still finishes its fade.
		UpdateTarget(Delta);
	}
	
	// Infected Countries
	public boolean Infect(double Amount){
		
		// Check the tool tip
		if(MainEngine.mCurrentLevel.mToolTip.checkTooltipHasBeenActivated("first_infection_tooltip")){
			MainEngine.mCurrentLevel.mToolTip.createToolTip(mMainEngine.mContext.getResources().getString(R.string.FIRST_INFECTION_1)
					+ " " + Functions.formatNoDecimal(Amount) + " " + mMainEngine.mContext.getResources().getString(R.string.FIRST_INFECTION_2)
					+ " " + mName + ". " + mMainEngine.mContext.getResources().getString(R.string.FIRST_INFECTION_3), null);
		}
		
		// Set amount
		if(!mCureHasBeenDeveloped){
			mInfectionAmount = Amount;
		}
		
		// Call other Infect method
		return Infect();
	
	}

	public boolean Infect(){
		
		// Infection starts only for a clean, living, uncured country more than 4 Delta units after
		// its last uninfect.
		if(!mIsInfected && !mCureHasBeenDeveloped && !mIsDead && mReinfectionCooldown > 4){
			// Turn on the infection target
			mScale = 1;
			mTargetPaint.setAlpha(255);

			mTargetMatrix.setTranslate((mBox.centerX() - (mVirusTarget.getWidth() / 2f)), (mBox.centerY() - (mVirusTarget.getHeight() / 2f)));
			
			SoundEngine.playSound(SoundEngine.NEW_INFECTED_AREA);
			
			MainEngine.mCurrentLevel.mNewsFeed.postMessage(mName + " " + mMainEngine.mContext.getResources().getString(R.string.newsfeed_has_been_infected));
			mIsInfected = true;
			// Without a pending amount, the infection starts at 1.48 people.
			if(mInfectionAmount != 0){
				mInfectedPopulation = mInfectionAmount;
				mInfectionAmount = 0;
			}else{
				mInfectedPopulation = 1.48;
			}
			mReinfectionCooldown = 0;
		}
		return false;
	}
	
	private void RenderTarget(Canvas canvas){
		if(mTargetPaint.getAlpha() > 1){
			canvas.drawBitmap(mVirusTarget, mTargetMatrix, mTargetPaint);
		}
	}
	
	/**
	 * Shrinks the target from its center by Delta/DeltaSpeedMultiplyer per Update and fades it
	 * below half size; at scale 0.4, alpha is 204, and below 0.01 it is hidden and updates stop.
	 */
	private void UpdateTarget(double Delta){
		if(mTargetPaint.getAlpha() > 1){
			mScale -= Delta / MainEngine.DeltaSpeedMultiplyer;
			mTargetMatrix.setTranslate((mBox.centerX() - (mVirusTarget.getWidth() / 2f) * mScale), (mBox.centerY() - (mVirusTarget.getHeight() / 2f) * mScale));
			mTargetMatrix.preScale(mScale, mScale);
			
			if(mScale < 0.5f){
				mTargetPaint.setAlpha((int) (255f * (mScale * 2f)));
			}
				
			if(mScale < 0.01f){
				mTargetPaint.setAlpha(0);
			}
		}
	}
	
	/**
	 * If population remains, it posts a throttled no-longer-infected message; otherwise it marks
	 * the country dead once. Either way it clears infection and restarts the reinfection cooldown.
	 */
	public void uninfect(){
		if(mCurrentPopulation > 1){
			if((uninfectionCooldownMessage + 20000) < System.currentTimeMillis()){
				MainEngine.mCurrentLevel.mNewsFeed.postMessage(mName + " " + mMainEngine.mContext.getResources().getString(R.string.newsfeed_is_no_longer_infected));
				uninfectionCooldownMessage = System.currentTimeMillis();
			}
		}else{
			if(!mIsDead){
				mIsDead = true;
				MainEngine.mCurrentLevel.mNewsFeed.postMessage(mName + " " + mMainEngine.mContext.getResources().getString(R.string.newsfeed_is_dead));
			}
		}
		mIsInfected = false;
		mInfectedPopulation = 0;
		mReinfectionCooldown = 0;
	}
	
	private double ReturnAmount;
	
	/**
	 * Infected share as 0-100; 250 infected of 1000 gives 25. Returns 0 when current population is
	 * 0 and the division gives NaN or infinity.
	 */
	public double GetInfectedPercent(){
		ReturnAmount = ((mInfectedPopulation / mCurrentPopulation) * 100);
		if(Double.isNaN(ReturnAmount) || Double.isInfinite(ReturnAmount)){
			return 0;
		}
		return ReturnAmount;
	}
	
	public double GetInfected(){
		return mInfectedPopulation;
	}
	
	public double GetDeadPopulation(){
		return mOriginalPopulation - mCurrentPopulation;
	}
	
	/**
	 * Returns a 0-1 fraction, not a percentage, and 0 when the original population is 0.
	 */
	public double GetAlivePercentage(){
		ReturnAmount = mCurrentPopulation / mOriginalPopulation;
		if(Double.isNaN(ReturnAmount) || Double.isInfinite(ReturnAmount)){
			return 0;
		}
		return ReturnAmount;
	}
	
	/**
	 * Medical is restored from the floored, difficulty-adjusted baseline but migration from the
	 * raw SetAttributes value; setting the timer to -1 stops the restore from repeating.
	 */
	private void CheckAbilityEnded(double Delta){
		if(mHospitalRife > 0){
			mHospitalRife -= Delta;
			if(mHospitalRife < 0){
				mMedical = mOriginalAttributes[2];
				mHospitalRife = -1;
			}
		}
		
		if(mFearOfDeath > 0){
			mFearOfDeath -= Delta;
			if(mFearOfDeath < 0){
				mMigration = mOriginalMigration;
				mFearOfDeath = -1;
			}
		}
		
	}
	
	/**
	 * NATURAL_SHIFT kills half the infected and clears infection. With 1000 infected in 10000
	 * people, FEAR_OF_THE_DEAD kills 200, leaving 9800 people and 800 infected, and raises
	 * migration to the raw value plus 0.85 for 12 Delta units.
	 */
	public void ApplyAbility(int AbilityNumber){
		if(AbilityNumber == NATURAL_SHIFT){
			mCurrentPopulation -= mInfectedPopulation / 2;
			mInfectedPopulation = 0;
			mIsInfected = false;
			mNaturalResistance = 0.1;
		}else if(AbilityNumber == HOSPITAL_RIFE){
			// Drops medical to 0.1 for 12 Delta units.
			mMedical = 0.1;
			mHospitalRife = 12;
		}else if(AbilityNumber == FEAR_OF_THE_DEAD){
			mCurrentPopulation -= mInfectedPopulation * 0.2;
			mInfectedPopulation -= mInfectedPopulation * 0.2;
			mMigration = mOriginalMigration + 0.85;
			mFearOfDeath = 12;
		}
	}
	
	/**
	 * The button check does not end handling, so the same touch also goes through the country hit
	 * test. A second press within 250 ms opens full stats. Returns true only when the touch lands
	 * inside the country's touch box.
	 */
	public boolean OnTouch(MotionEvent event){
		
		if(mBombButtonDisplay){
			if(Functions.touchRect(event, mButtonRectTouchArea)){
				AnimationsEngine.strikeCountry(this);
				mBombButtonDisplay = false;
			}
		}else if(mAidButtonDisplay){
			if(Functions.touchRect(event, mButtonRectTouchArea)){
				AnimationsEngine.dropAid(this);
				mAidButtonDisplay = false;
			}
		}
		
		// Check touch
		if(checkTouch(event)){
			// If down
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				if((mLastTapped + 250) > System.currentTimeMillis()){
					MainEngine.mCurrentLevel.mWorldIsDisplayed = false;
					MainEngine.mCurrentLevel.mFullStatsDisplay.Display(this);
				}
				
					mLastTapped = System.currentTimeMillis();
				
				
				// Set selected
				mTapped = true;
				MainEngine.mCurrentLevel.mMiniStatsBox.SelectedCountry(this);
			}
		}else{
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				mTapped = false;
			}
			if(!checkTouch(event)){
				// Pushing the last tap far into the past means a double tap requires both presses
				// on this country.
				mLastTapped = System.currentTimeMillis() - 9999;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Uses strict comparisons, so a touch exactly on an inset edge misses.
	 */
	private boolean checkTouch(MotionEvent event){
		if(event.getX() > (mCountryBounds.left + mTouchBoxPercentagePaddingX) && event.getX() < (mCountryBounds.right - mTouchBoxPercentagePaddingX)){
			if(event.getY() > (mCountryBounds.top + mTouchBoxPercentagePaddingY) && event.getY() < (mCountryBounds.bottom - mTouchBoxPercentagePaddingY)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A release at least 160 ms after a press inside the country opens full stats. A touch outside
	 * pushes the hold time 1.6 s ahead, and opening moves it 5 s back.
	 */
	public void onTouchHold(MotionEvent event){

		if(checkTouch(event)){

			if(event.getAction() == MotionEvent.ACTION_DOWN){
				mHoldTime = System.currentTimeMillis() + mTimeDelay;
				
			}else if(MotionEvent.ACTION_UP == event.getAction() && mHoldTime < System.currentTimeMillis()){
				MainEngine.mCurrentLevel.mWorldIsDisplayed = false;
				MainEngine.mCurrentLevel.mFullStatsDisplay.Display(this);
				mHoldTime = System.currentTimeMillis() - 5000;
			}
		}else{
			mHoldTime = System.currentTimeMillis() + 1600;
		}
	}
	
	public void showFullCountryInformation(){
		MainEngine.mCurrentLevel.mWorldIsDisplayed = false;
		MainEngine.mCurrentLevel.mFullStatsDisplay.Display(this);
	}
	
	public void unselect(){
		mTapped = false;
	}
	
	/**
	 * With DeleteOnce true, it also removes the mirrored entry on the other country by calling
	 * with false, which stops the recursion. The empty-list message and port switch fire on every
	 * call that leaves the list empty.
	 */
	public void removeSeaConnection(int CountryID, boolean DeleteOnce){

		for(int i = 0; i < mConnectedViaSea.size(); i++){
			
			if(mConnectedViaSea.get(i) == CountryID){
				mConnectedViaSea.remove(i);
			}
		}
		
		if(DeleteOnce){
			checkConnectionRemovedToolTip();
			MainEngine.mCurrentLevel.mCountryArrayList.get(CountryID).removeSeaConnection(mID, false);
		}
		
		if(mConnectedViaSea.size() == 0){
			MainEngine.mCurrentLevel.mNewsFeed.postMessage(mName + " " + mMainEngine.mContext.getResources().getString(R.string.newsfeed_has_closed_all_ports));
			mCountryStatus.switchPort(true);
		}
		
	}
	
	/**
	 * Air counterpart of removeSeaConnection, with the same mirroring through DeleteOnce and the
	 * same empty-list handling.
	 */
	public void removeAirConnection(int CountryID, boolean DeleteOnce){

		for(int i = 0; i < mConnectedViaAir.size(); i++){
			if(mConnectedViaAir.get(i) == CountryID){
				mConnectedViaAir.remove(i);
			}
		}
		
		if(DeleteOnce){
			checkConnectionRemovedToolTip();
			MainEngine.mCurrentLevel.mCountryArrayList.get(CountryID).removeAirConnection(mID, false);
		}
		
		if(mConnectedViaAir.size() == 0){
			MainEngine.mCurrentLevel.mNewsFeed.postMessage(mName + " " + mMainEngine.mContext.getResources().getString(R.string.newsfeed_has_closed_all_airports));
			mCountryStatus.switchAirport(true);
		}
	}
	
	private void checkConnectionRemovedToolTip(){
		if(MainEngine.mCurrentLevel.mToolTip.checkTooltipHasBeenActivated("countryconnectionremoved_tooltip")){
			MainEngine.mCurrentLevel.mToolTip.createToolTip(mMainEngine.mContext.getResources().getString(R.string.COUNTRYCONNECTIONREMOVED_1) + 
					" " + mName + " " + mMainEngine.mContext.getResources().getString(R.string.COUNTRYCONNECTIONREMOVED_2), null);
		}
	}
	
	/**
	 * Same ratio as GetAlivePercentage but without the NaN and infinity guard.
	 */
	public double getOriginalPopulationLeft(){
		return mCurrentPopulation / mOriginalPopulation;
	}
	
	/**
	 * Adds the link and mirrors it on the other country. That country's call back here finds the
	 * ID already present and returns false, which ends the recursion. Unknown types add nothing
	 * and return false.
	 */
	public boolean createConnection(int CountryToConnectTo, String Type){
		if(Type == "sea"){
			for(int EachConnection : mConnectedViaSea){
				if(CountryToConnectTo == EachConnection){
					return false;
				}
			}
			mConnectedViaSea.add(CountryToConnectTo);
			MainEngine.mCurrentLevel.mCountryArrayList.get(CountryToConnectTo).createConnection(mID, "sea");
			return true;
		}else if(Type == "air"){
			for(int EachConnection : mConnectedViaAir){
				if(CountryToConnectTo == EachConnection){
					return false;
				}
			}
			mConnectedViaAir.add(CountryToConnectTo);
			MainEngine.mCurrentLevel.mCountryArrayList.get(CountryToConnectTo).createConnection(mID, "air");
			return true;
		}
		return false;
	}
	
	/**
	 * Medical and migration are assigned twice; the final values come from mOriginalAttributes.
	 * mHasAirport and mHasSeaPort are left unchanged, and the difficulty tint applies until this
	 * country's next updateCountryColor turn.
	 */
	public void resetCountry(){
		mNaturalResistance = 0.1f;
		mConnectedViaLand = new ArrayList<Integer>(mOriginalConnectViaLand);
		mConnectedViaSea = new ArrayList<Integer>(mOriginalConnectViaSea);
		mConnectedViaAir = new ArrayList<Integer>(mOriginalConnectViaAir);
		mHospitalRife = -1;
		mFearOfDeath = -1;
		mMedical = mOriginalMedical;
		mMigration = mOriginalMigration;
		mCurrentPopulation = mOriginalPopulation;
		mInfectedPopulation = 0;
		mIsDead = false;
		mIsInfected = false;
		mReinfectionCooldown = 999;
		mCureAmount = 0;
		mIsDevelopingCure = false;
		mCureHasBeenDeveloped = false;
		mRandomSpill = false;
		mMinorWarfare = false;
		mAidButtonDisplay = false;
		mBombButtonDisplay = false;
		mButtonCountdownTimer = 0;
		mFloatingDeathText.reset();
		
		// Reset attributes
		mCold = mOriginalAttributes[0];
		mHeat = mOriginalAttributes[1];
		mMedical = mOriginalAttributes[2];
		mMigration = mOriginalAttributes[3];
		mScience = mOriginalAttributes[4];
		
		mCountryStatus.reset();
		setDifficultyColor();
		unselect();
	}
	
	/**
	 * Shifts the baseline by mStatChanger except migration and floors the live values at 0.1. Each
	 * call adds the shift again to the current values: with mStatChanger -0.2, cold 0.25 becomes
	 * 0.05 and is floored to 0.1.
	 */
	public void setDifficulty(){
		mOriginalAttributes = new double[]{mCold + mStatChanger, mHeat + mStatChanger, mMedical + mStatChanger, mMigration, mScience + mStatChanger};

		mCold += mStatChanger;
		mHeat += mStatChanger;
		mMedical += mStatChanger;
		mScience += mStatChanger;


		if(mCold < 0.1){
			mCold = 0.1;
		}
		if(mHeat < 0.1){
			mHeat = 0.1;
		}
		if(mMedical < 0.1){
			mMedical =0.1;
		}
		if(mScience < 0.1){
			mScience = 0.1;
		}
		
		for(int index = 0; index < mOriginalAttributes.length; index++){
			mOriginalAttributes[index] = mOriginalAttributes[index] < 0.1f ? 0.1f : mOriginalAttributes[index];
		}
		
		setDifficultyColor();
	}
	
	/**
	 * Shows only after day 3 and only if checkTooltipHasBeenActivated allows it, anchored at the
	 * country center.
	 */
	public void toolTipCountryTooHard(){
		if(MainEngine.mCurrentLevel.mToolTip.checkTooltipHasBeenActivated("countrytoohard_tooltip")){
			if(MainEngine.mCurrentLevel.mSpeedControlDayCounter.mDay > 3){
				MainEngine.mCurrentLevel.mToolTip.createToolTip(mMainEngine.mContext.getResources().getString(R.string.COUNTRYTOOHARD_1) + " " + 
					mName + " " + mMainEngine.mContext.getResources().getString(R.string.COUNTRYTOOHARD_2), new PointF(mBox.centerX(), mBox.centerY()));
			}
		}  
	}
	
	/**
	 * The percentage is of the original population: 10 of 1000 kills 100. If that would leave
	 * nothing, the country is zeroed, uninfected and marked dead; otherwise infected are clamped
	 * to the survivors.
	 */
	public void killPercentageOfPopulation(double PercentageAs100D){
		if(!mIsDead){
			double PopulationToKill = mOriginalPopulation * (PercentageAs100D / 100D);
			if(mCurrentPopulation - PopulationToKill > 0){
				mCurrentPopulation -= PopulationToKill;
				if(mInfectedPopulation > mCurrentPopulation){
					mInfectedPopulation = mCurrentPopulation;
				}
				if(mInfectedPopulation < 0){
					uninfect();
				}
			}else{
				mCurrentPopulation = 0;
				uninfect();
				mIsDead = true;
			}
		}
	}
	
	/**
	 * Draws one random cut below 0.25 and applies it to cold, heat, medical and science, skipping
	 * any attribute it would leave at 0.3 or less; migration is untouched.
	 */
	public void weaken(){
		double RandomDoubleValue = mRandom.nextDouble() / 4f;
		if(mCold - RandomDoubleValue > 0.3){
			mCold -= RandomDoubleValue;
		}
		if(mHeat - RandomDoubleValue > 0.3){
			mHeat -= RandomDoubleValue;
		}
		if(mMedical - RandomDoubleValue > 0.3){
			mMedical -= RandomDoubleValue;
		}
		if(mScience - RandomDoubleValue > 0.3){
			mScience -= RandomDoubleValue;
		}
	}
	
	/**
	 * Tint from the average of four attributes, excluding migration. An average of 0.6 gives
	 * (60-50)*5 = 50 red, and 0.4 gives 50 blue. The result is clamped to 254, reached at an
	 * average near 1.008.
	 */
	public void setDifficultyColor(){
		double DifficuiltyLevel = (((mCold + mHeat + mMedical + mScience) / 4d) * 100 - 50) * 5;
		if(DifficuiltyLevel > 0){
			if(DifficuiltyLevel > 254){
				DifficuiltyLevel = 254;
			}
			mCountryPaint.setColorFilter(new LightingColorFilter(0xFFFFFF, Color.rgb((int)Math.floor(DifficuiltyLevel), 0, 0)));
		}else{
			if(DifficuiltyLevel < -254){
				DifficuiltyLevel = -254;
			}
			mCountryPaint.setColorFilter(new LightingColorFilter(0xFFFFFF, Color.rgb(0, 0, (int)Math.abs(Math.floor(DifficuiltyLevel)))));
		}
	}
	
	double mIncreaseChanceToInfectAnotherCountry = 0;
	/**
	 * Spreads with probability infected% times (migration plus bonus). The route is then land 50%,
	 * sea 30% and air 20%; an empty chosen list means no spread on that roll, with no fallback to
	 * another route.
	 */
	private void chanceToInfectAnotherCountry(){
		
		mIncreaseChanceToInfectAnotherCountry = 0;
		
		// Extra chance to spread from the virus engine's land and airport bonuses
		
		mIncreaseChanceToInfectAnotherCountry += MainEngine.mCurrentLevel.mVirusEngine.mLandChanceInfectionIncrease + MainEngine.mCurrentLevel.mVirusEngine.mChanceToInfectByAirport;
		
		// Check if you can infect and if the person has the minimum migration needed
		if(mRandom.nextDouble() * 100d < GetInfectedPercent()
				&& mRandom.nextDouble() < mMigration + mIncreaseChanceToInfectAnotherCountry){
			
			if(mRandom.nextDouble() < 0.5d){
				if(mConnectedViaLand.size() > 0){
					MainEngine.mCurrentLevel.mCountryArrayList.get(mConnectedViaLand.get(mRandom.nextInt(mConnectedViaLand.size()))).Infect();
				}
			}else if(mRandom.nextDouble() < 0.6d){
				if(mConnectedViaSea.size() > 0){
					MainEngine.mCurrentLevel.mCountryArrayList.get(mConnectedViaSea.get(mRandom.nextInt(mConnectedViaSea.size()))).Infect();
				}
			}else{
				if(mConnectedViaAir.size() > 0){
					MainEngine.mCurrentLevel.mCountryArrayList.get(mConnectedViaAir.get(mRandom.nextInt(mConnectedViaAir.size()))).Infect();
				}
			}
		}
	}
	
	/**
	 * Two independent rolls, each needing all conditions. Sea is chosen on a coin flip only if sea
	 * links exist; otherwise an air link is closed if there is one.
	 */
	private void chanceToCloseRandomPort(){
		// Randomly closes a sea or air connection based on science, noise and infection levels
		
		// Closure driven by the world's infection percentage
		if(mRandom.nextDouble() < 0.07d && mRandom.nextDouble() < mMainEngine.mVirus.mNoise
				&& mRandom.nextDouble() < MainEngine.mCurrentLevel.mWorldCounterBox.getWorldPercentageInfected() / 100D
				&& mRandom.nextDouble() < mScience && mRandom.nextDouble() > MainEngine.mCurrentLevel.mVirusEngine.mAidChance){
			if(mRandom.nextFloat() > 0.5f && mConnectedViaSea.size() > 0){
				removeSeaConnection(mConnectedViaSea.get(mRandom.nextInt(mConnectedViaSea.size())), true);
			}else{
				if(mConnectedViaAir.size() > 0){
					removeAirConnection(mConnectedViaAir.get(mRandom.nextInt(mConnectedViaAir.size())), true);
				}
			}
		}

		// Closure driven by this country's infection percentage
		if(mRandom.nextDouble() < 0.13d && mRandom.nextDouble() < mMainEngine.mVirus.mNoise
				&& mRandom.nextDouble() < GetInfectedPercent() / 100D && mRandom.nextDouble() < mScience && mRandom.nextDouble() > MainEngine.mCurrentLevel.mVirusEngine.mAidChance){
			if(mRandom.nextFloat() > 0.5f && mConnectedViaSea.size() > 0){
				removeSeaConnection(mConnectedViaSea.get(mRandom.nextInt(mConnectedViaSea.size())), true);
			}else{
				if(mConnectedViaAir.size() > 0){
					removeAirConnection(mConnectedViaAir.get(mRandom.nextInt(mConnectedViaAir.size())), true);
				}
			}
		}
	}
	
	/**
	 * A new cure needs all rolls to pass. It grows less likely as more countries already research
	 * one and as the virus's mHardTrace rises.
	 */
	private void chanceToStartCure(){
		// Start a cure based on science, noise, world infection and how many countries already make one
		
		if(!mIsDevelopingCure && mRandom.nextDouble() < 0.05d && mRandom.nextDouble() < mScience && mRandom.nextDouble() < mMainEngine.mVirus.mNoise
				&& mRandom.nextDouble() > MainEngine.mCurrentLevel.mVirusEngine.getPercentageOfCountriesMakingACure() + 0.3 && mRandom.nextDouble() < MainEngine.mCurrentLevel.mWorldCounterBox.getWorldPercentageInfected() / 100D
				&& mRandom.nextDouble() > MainEngine.mCurrentLevel.mVirusEngine.mHardTrace){
			
			MainEngine.mCurrentLevel.mNewsFeed.postMessage(mName + " " + mMainEngine.mContext.getResources().getString(R.string.newsfeed_developing_cure));
			mIsDevelopingCure = true;
		}
	}
	
	/**
	 * Recycling makes the bitmap unusable, so this country must not be drawn afterwards.
	 */
	public void clearCountryBitmap(){
		mCountryBitmap.recycle();
	}
	
	/**
	 * Scales only when above 0.2; 0.25 with 0.5 becomes 0.125 and then no longer changes.
	 */
	public void reduceNaturalResistance(double Percentage){
		if(mNaturalResistance > 0.2d){
			mNaturalResistance *= Percentage;
		}
	}
	
	/**
	 * Scales cure progress only above 2, so small progress is left as is.
	 */
	public void recudeCureReserchAmount(double Percentage){
		if(mCureAmount > 2){
			mCureAmount *= Percentage;
		}
	}
}
