/*
 * Holds a virus's state: six numeric stats, a snapshot of their base values, and abilities that
 * either act once or stay active for a timed period. setAttributes fixes the stats and the
 * snapshot, and addAttributes shifts the stats. setAbility applies an ability by changing stats or
 * the shared level (countries, news, effects), sometimes saving the level. Update must run every
 * tick: it counts the timers down and, once enough Delta has built up, calls ResetAbility to end
 * expired abilities and undo exactly the stat changes setAbility made. The active flags are
 * static, shared by all instances and readable through checkAbilityActive.
 */
package com.telvorio.pandemic.objects;

import android.annotation.SuppressLint;

import com.telvorio.pandemic.R;
import unnamed.Country;
import unnamed.EffectsManager;
import unnamed.GameScreen2;
import unnamed.GameView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

//A virus object used during the game

public class Virus {
	
	//Abilities
	public static final int ALL = 0;
	/**
	 * ALL is 0 and has no case in setAbility, checkAbilityActive or getRemainingAbilityTime; ids 1
	 * to 16 are the abilities those methods switch on.
	 */
	public static final int COUGHINGFIT = 1;
	public static final int LIBIDOCRAZY = 2;
	public static final int SURVIVABILITY = 3;
	public static final int CELLGAMES = 4;
	public static final int PUTRIDLAZINESS = 5;
	public static final int KILLINGBLOW = 6;
	public static final int ZOMBIES = 7;
	public static final int CELLWARS = 8;
	public static final int RANDOM_CONNECTION = 9;
	public static final int BURNOUT = 10;
	public static final int GRACE = 11;
	public static final int INTRACEABLE = 12;
	public static final int SPEEDY_DESTRUCTION = 13;
	public static final int RANDOM_CURE = 14;
	public static final int SNORBUS = 15;
	public static final int OPPOSITE_WORLD = 16;
	
	//Animations
	public static final int GAARG_STRIKE = 17;
	/**
	 * Ids 17 to 19 only start visual effects in setAbility; they have no flag, timer or stat
	 * change.
	 */
	public static final int GAARG_BOMB = 18;
	public static final int GAARG_BIOBOMB = 19;
	
	public static final int TotalNumberOfAbilties = 14;
	
	//Whether each timed ability is currently active
	public static boolean mCoughingFit, mLibidoCrazy, mSurvivability, mBurnOut, mCellGames, mPutridLaziness;
	public static boolean mKillingBlow, mIntraceable, mGrace, mSpeedyDestuction;
	public static boolean mZombies, mOppositeWorld;
	
	//When set, random events don't trigger abilities on the virus
	public static boolean eventsBlocked = false;
	
	/**
	 * Holds the duration given to each of the twelve timed abilities when setAbility starts or
	 * refreshes it. setAbility unboxes the value straight from get, so each timed case needs an
	 * entry here; the one-shot abilities have none.
	 */
	@SuppressLint("UseSparseArrays")
	public static Map<Integer, Double> mTimePerAbility = new HashMap<Integer, Double>();
	
	static{
		mTimePerAbility.put(COUGHINGFIT, 30.0);
		mTimePerAbility.put(LIBIDOCRAZY, 45.0);
		mTimePerAbility.put(SURVIVABILITY, 50.0);
		mTimePerAbility.put(CELLGAMES, 60.0);
		mTimePerAbility.put(PUTRIDLAZINESS, 40.0);
		mTimePerAbility.put(KILLINGBLOW, 15.0);
		mTimePerAbility.put(BURNOUT, 10.0);
		mTimePerAbility.put(GRACE, 40.0);
		mTimePerAbility.put(INTRACEABLE, 60.0);
		mTimePerAbility.put(SPEEDY_DESTRUCTION, 25.0);
		mTimePerAbility.put(OPPOSITE_WORLD, 30.0);
		mTimePerAbility.put(ZOMBIES, 20.0);
	}
	
	//Remaining time of each ability
	public double mCoughingFitTime = 0.0;
	public double mLibidoCrazyTime = 0.0;
	public double mSurvivabilityTime = 0.0;
	public double mCellGamesTime = 0.0;
	public double mPutridLazinessTime = 0.0;
	public double mKillingBlowTime = 0.0;
	public double mZombiesTime = 0.0;
	public double mBurnoutTime = 0.0;
	public double mGraceTime = 0.0;
	public double mSpeedyDestuctionTime = 0.0;
	public double mIntraceableTime = 0.0;
	/**
	 * Per-instance countdowns in the same units as the Delta passed to Update. mOppositeWorldTime
	 * has no initializer, so like the others it starts at Java's default of 0.0.
	 */
	public double mOppositeWorldTime;
	
	//0 Cold
	public double mCold;
	//1 Heat
	public double mHeat;
	//2 Resistance
	public double mResistance;
	//3 Spread Speed, How fast the virus will spread at its fastest
	public double mSpreadSpeed;
	//4 Noise, How loud and obvious the virus will be.
	public double mNoise;
	//5 Deadliness, how likely the virus will kill.
	public double mDeadlyness;
	
	public String mName;
	
	//Bonuses added by the mods (RandomEffects)
	public double nanoBonus, virulenceBonus;
	
	//Saved with the level
	public String mutations = "";
	
	private Random mRandom = new Random();
	
	private GameView mMainEngine;
	
	/**
	 * The stats from the most recent setAttributes call, used by resetVirusToBase. It starts empty
	 * until setAttributes has run.
	 */
	private double[] mVirusBaseStats = new double[]{};
	
	private int mConnectionAttempts = 0;
	/**
	 * Scratch values for RANDOM_CONNECTION and RANDOM_CURE; each case rewrites them before it
	 * reads them.
	 */
	private int mCountryOne, mCountryTwo;
	private int mFirstCureSlot = 0;
	private int mSecondCureSlot = 0;
	/**
	 * Reused by ZOMBIES, which clears it before filling it with the indices of countries that have
	 * a developed cure.
	 */
	private ArrayList<Integer> mCountryIDsWithCureLock = new ArrayList<Integer>();
	/**
	 * Delta gathered since the last ResetAbility check; Update sets it back to zero after each
	 * check, discarding any amount over 1.
	 */
	private double DeltaBuildUp = 0.0;
	/**
	 * Country indices picked by RANDOM_CURE for three slots. The array persists between calls, so
	 * a slot that no country fills keeps its earlier id, or 0 on the first call.
	 */
	private int[] mCureArrayCountryID = new int[3];
	
	/**
	 * The flags are static, so building a new Virus clears all twelve of them for every instance,
	 * while this instance's timers start at zero.
	 */
	public Virus(GameView mainEngineRef){
		mMainEngine = mainEngineRef;
		
		//Turn most ability booleans false.
		mOppositeWorld = false;
		mZombies = false;
		mKillingBlow = false;
		mPutridLaziness = false;
		mCellGames = false;
		mSurvivability = false;
		mLibidoCrazy = false;
		mCoughingFit = false;
		mGrace = false;
		mBurnOut = false;
		mIntraceable = false;
		mSpeedyDestuction = false;
	}
	
	/**
	 * Restores the stats saved by the last setAttributes call and drops every timed ability and
	 * mod bonus.
	 */
	public void resetVirusToBase(){
		mCoughingFitTime = 0.0;
		mLibidoCrazyTime = 0.0;
		mSurvivabilityTime = 0.0;
		mBurnoutTime = 0.0;
		mCellGamesTime = 0.0;
		mPutridLazinessTime = 0.0;
		mKillingBlowTime = 0.0;
		mZombiesTime = 0.0;
		mSpeedyDestuctionTime = 0.0;
		mIntraceableTime = 0.0;
		mGraceTime = 0.0;
		mOppositeWorldTime = 0.0;
		nanoBonus = 0.0;
		virulenceBonus = 0.0;
		// The timers are zeroed first so that ResetAbility sees every active ability as expired,
		// clears its flag and takes back its bonus. setAbility can then apply each bonus again
		// from a clean state.
		ResetAbility();
		
		// setAttributes must have run before this call, because mVirusBaseStats starts as an empty
		// array and reading index 0 would throw.
		setAttributes(mVirusBaseStats[0],mVirusBaseStats[1],mVirusBaseStats[2],mVirusBaseStats[3],mVirusBaseStats[4],mVirusBaseStats[5]);
	}
	
	/**
	 * Replaces all six stats and records them as the new base for resetVirusToBase.
	 */
	public void setAttributes(double Cold, double Heat, double Resistance, double SpreadSpeed, double Noise, double Deadlyness){
		//Sets the virus attributes.
		mCold = Cold;
		mHeat = Heat;
		mResistance = Resistance;
		mSpreadSpeed = SpreadSpeed;
		mNoise = Noise;
		mDeadlyness = Deadlyness;
		
		// The snapshot is taken from the new values, so a later resetVirusToBase returns to
		// exactly these numbers.
		mVirusBaseStats = new double[]{mCold,mHeat,mResistance,mSpreadSpeed,mNoise,mDeadlyness};
		
		return;
	}
	
	/**
	 * Shifts the current stats without touching the base snapshot, so these changes are lost on
	 * the next resetVirusToBase.
	 */
	public void addAttributes(double Cold, double Heat, double Resistance, double SpreadSpeed, double Noise, double Deadlyness){
		//Adds the virus attributes.
		mCold += Cold;
		mHeat += Heat;
		mResistance += Resistance;
		mSpreadSpeed += SpreadSpeed;
		mNoise += Noise;
		mDeadlyness += Deadlyness;
		
		return;
	}
	
	//Aid drops give virus points
	public void addInfections(double Amount){
		// Only passes the amount to the level's panel; none of this virus's fields change.
		GameView.level.panel.addVictoryPoints(Amount);
	}
	
	public void applyModifcations(){
		
	}
	
	/**
	 * Counts every timer down by Delta and checks for expiry only after the gathered Delta passes
	 * 1. With a Delta of 0.4 per call, the check runs on the third call (1.2) and the count starts
	 * again from 0.
	 */
	public void Update(double Delta){
		DeltaBuildUp += Delta;
		// A timer can dip below zero for a single tick, for example 0.3 minus 0.4 gives -0.1; on
		// the next call it is set to 0 instead of being reduced again.
		mCoughingFitTime = mCoughingFitTime > 0 ? mCoughingFitTime - Delta : 0;
		mLibidoCrazyTime = mLibidoCrazyTime > 0 ? mLibidoCrazyTime - Delta : 0;
		mSurvivabilityTime = mSurvivabilityTime > 0 ? mSurvivabilityTime - Delta : 0;
		mCellGamesTime = mCellGamesTime > 0 ? mCellGamesTime - Delta : 0;
		mPutridLazinessTime = mPutridLazinessTime > 0 ? mPutridLazinessTime - Delta : 0;
		mKillingBlowTime = mKillingBlowTime > 0 ? mKillingBlowTime - Delta : 0;
		mZombiesTime = mZombiesTime > 0 ? mZombiesTime - Delta : 0;
		mBurnoutTime = mBurnoutTime > 0 ? mBurnoutTime - Delta : 0;
		mGraceTime = mGraceTime > 0 ? mGraceTime - Delta : 0;
		mIntraceableTime = mIntraceableTime > 0 ? mIntraceableTime - Delta : 0;
		mSpeedyDestuctionTime = mSpeedyDestuctionTime > 0 ? mSpeedyDestuctionTime - Delta : 0;
		mOppositeWorldTime = mOppositeWorldTime > 0 ? mOppositeWorldTime - Delta : 0;
		
		// ResetAbility ends an ability once its time is below 1, so a timed ability can end up to
		// about one unit before its timer reaches zero.
		if(DeltaBuildUp > 1){
			ResetAbility();
			DeltaBuildUp = 0;
		}
	}
	
	/**
	 * Applies one ability by id. For the timed abilities, the first call sets the flag and adds
	 * the stat bonus, and a repeat call only refreshes the timer, so bonuses never stack. The
	 * one-shot abilities act at once and set no flag.
	 */
	public void setAbility(int AbilityNumber){
		// The label lets RANDOM_CONNECTION leave the whole switch, skipping the news message and
		// the save, when it finds no pair of countries.
		AbilitySwitch:
		switch(AbilityNumber){
		case COUGHINGFIT:
			if(!mCoughingFit){
				mCoughingFitTime = mTimePerAbility.get(COUGHINGFIT);
				mCoughingFit = true;
				// This +0.3 is the exact amount ResetAbility takes off again when the ability
				// ends.
				mSpreadSpeed += 0.3;
			}else{
				mCoughingFitTime = mTimePerAbility.get(COUGHINGFIT);
			}
		break;
		case LIBIDOCRAZY:
			if(!mLibidoCrazy){
				mLibidoCrazyTime = mTimePerAbility.get(LIBIDOCRAZY);
				mLibidoCrazy = true;
				mSpreadSpeed += 0.3;
			}else{
				mLibidoCrazyTime = mTimePerAbility.get(LIBIDOCRAZY);
			}
		break;
		case SURVIVABILITY:
			if(!mSurvivability){
				mSurvivabilityTime = mTimePerAbility.get(SURVIVABILITY);
				mSurvivability = true;
				mCold += 0.4;
				mHeat += 0.4;
			}else{
				mSurvivabilityTime = mTimePerAbility.get(SURVIVABILITY);
			}
		break;
		case CELLGAMES:
			if(!mCellGames){
				mCellGamesTime = mTimePerAbility.get(CELLGAMES);
				mCellGames = true;
			}else{
				mCellGamesTime = mTimePerAbility.get(CELLGAMES);
			}
		break;
		case PUTRIDLAZINESS:
			if(!mPutridLaziness){
				mPutridLazinessTime = mTimePerAbility.get(PUTRIDLAZINESS);
				mPutridLaziness = true;
				mDeadlyness += 0.2;
				mNoise -= 0.2;
			}else{
				mPutridLazinessTime = mTimePerAbility.get(PUTRIDLAZINESS);
			}
		break;
		case KILLINGBLOW:
			if(!mKillingBlow){
				mKillingBlowTime = mTimePerAbility.get(KILLINGBLOW);
				mKillingBlow = true;
				mDeadlyness += 0.6;
				mNoise += 0.3;
			}else{
				mKillingBlowTime = mTimePerAbility.get(KILLINGBLOW);
			}
		break;
		case ZOMBIES:
			if(!mZombies){
				mZombiesTime = mTimePerAbility.get(ZOMBIES);
				mZombies = true;
				// This adds the largest stat bonus of all the abilities, and ResetAbility removes
				// it in full after the 20-unit duration.
				mDeadlyness += 0.9;
				mNoise += 0.5;
				mSpreadSpeed += 0.4;
				
				//Reset countries that have had the cures developed
					mCountryIDsWithCureLock.clear();
				//Add the countryID to the list for shuffling
					
					for(Country EachCountry : GameView.level.countries){
						if(EachCountry.isCureDeveloped){
							mCountryIDsWithCureLock.add(EachCountry.index);
						}
					}
					
				//Randomizes the order of countries
				if(mCountryIDsWithCureLock.size() > 0){
					// The shuffle makes the reset below pick cured countries at random. With seven
					// cured countries, five of them lose their cure; with three, all three do.
					Collections.shuffle(mCountryIDsWithCureLock);
					//Checks that there are more than four countries with cure locks
					if(mCountryIDsWithCureLock.size() > 4){
						//Loops through the first five countries.
						for(int Index = 0; Index < 5; Index++){
							//Resets that country's cure progress.
							GameView.level.countries.get(mCountryIDsWithCureLock.get(Index)).isCureDeveloped = false;
							GameView.level.countries.get(mCountryIDsWithCureLock.get(Index)).cureProgress = 0.0;
							GameView.level.countries.get(mCountryIDsWithCureLock.get(Index)).isDevelopingCure = false;
						}
					}else{
						//Loop through all of the available countries
						for(int Index = 0; Index < mCountryIDsWithCureLock.size(); Index++){
							//Reset the country
							GameView.level.countries.get(mCountryIDsWithCureLock.get(Index)).isCureDeveloped = false;
							GameView.level.countries.get(mCountryIDsWithCureLock.get(Index)).cureProgress = 0.0;
							GameView.level.countries.get(mCountryIDsWithCureLock.get(Index)).isDevelopingCure = false;
						}
					}
				}
				
				//Saves the level
				try {
					// The level is saved after the cure locks are lifted above.
					mMainEngine.saveManager.saveLevel();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}else{
				mZombiesTime = mTimePerAbility.get(ZOMBIES);
			}
		break;
		case CELLWARS:	
			// Lowers every country's natural resistance by 0.2 with a floor of 0.01: 0.5 becomes
			// 0.3, while 0.15 or exactly 0.2 becomes 0.01.
			for(Country EachCountry : GameView.level.countries){
				if(EachCountry.naturalResistance - 0.2 <= 0){
					EachCountry.naturalResistance = 0.01;
				}else{
					EachCountry.naturalResistance -= 0.2;
				}
			}
		break;
		case RANDOM_CONNECTION:
			//Picks two random countries
			mConnectionAttempts = 1;
			// Each pass draws two random countries, which may be the same one. The attempt counter
			// starts at 1 and rises by 1 per pass, and the limit is tested before the pair is.
			// With ten countries, a distinct pair found in the first eight passes is used; the
			// ninth pass reaches the limit and leaves the switch.
			while(true){
				mCountryOne = GameView.level.countries.get(mRandom.nextInt(GameView.level.countries.size())).index;
				mCountryTwo = GameView.level.countries.get(mRandom.nextInt(GameView.level.countries.size())).index;
				mConnectionAttempts++;
				//Gives up without a connection after too many attempts
				if(mConnectionAttempts == GameView.level.countries.size()){
					break AbilitySwitch;
				}
				//Checks that their IDs aren't equal
				if(mCountryOne != mCountryTwo){
					break;
				}
				
			}
			
			// There is an even chance of a sea or an air link. Both branches mark the matching
			// route type on the two countries and add the link from the first country to the
			// second.
			if(mRandom.nextDouble() < 0.5){
				//Creates connection between them
				GameView.level.countries.get(mCountryOne).addConnection(mCountryTwo, "sea");
				//Sets that there is both have seaports
				GameView.level.countries.get(mCountryOne).hasSeaRoutes = true;
				GameView.level.countries.get(mCountryTwo).hasSeaRoutes = true;
				
				GameView.level.news.show(GameView.level.countries.get(mCountryOne).name +
						" " + mMainEngine.context.getResources().getString(R.string.newsfeed_connect_to) + 
						" " + GameView.level.countries.get(mCountryTwo).name +
						" " + mMainEngine.context.getResources().getString(R.string.newsfeed_via_sea,true));
			}else{
				//Sets that both has airport facilities.
				GameView.level.countries.get(mCountryOne).hasAirRoutes = true;
				GameView.level.countries.get(mCountryTwo).hasAirRoutes = true;
				//Creates a connection between them via air
				GameView.level.countries.get(mCountryOne).addConnection(mCountryTwo, "air");
				
				GameView.level.news.show(GameView.level.countries.get(mCountryOne).name +
						" " + mMainEngine.context.getResources().getString(R.string.newsfeed_connect_to) + 
						" " + GameView.level.countries.get(mCountryTwo).name +
						" " + mMainEngine.context.getResources().getString(R.string.newsfeed_via_air,true));
			}
			
			//Saves the level
			try {
				// The new link and route flags are saved right away.
				mMainEngine.saveManager.saveLevel();
			} catch (IOException e) {
				e.printStackTrace();
			}
		break;
		case BURNOUT:
			if(!mBurnOut){
				mBurnoutTime = mTimePerAbility.get(BURNOUT);
				mBurnOut = true;
				// Burnout changes only deadliness, and its 10-unit duration is the shortest in the
				// table.
				mDeadlyness += 0.7;
			}else{
				mBurnoutTime = mTimePerAbility.get(BURNOUT);
			}
		break;
		case GRACE:
			if(!mGrace){
				mGraceTime = mTimePerAbility.get(GRACE);
				mGrace = true;
				mCold += 0.2;
				mHeat += 0.2;
				mSpreadSpeed += 0.2;
			}else{
				mGraceTime = mTimePerAbility.get(GRACE);
			}
		break;
		case INTRACEABLE:
			if(!mIntraceable){
				mIntraceableTime = mTimePerAbility.get(INTRACEABLE);
				mIntraceable = true;
				//Makes all the countries harder to track
				for(Country EachCountry : GameView.level.countries){
					// Sets the multiplier to 0.5 on every country. When the ability ends,
					// ResetAbility sets it to 1.0 on every country, whatever value it held before.
					EachCountry.cureMultiplier = 0.5;
				}
			}else{
				mIntraceableTime = mTimePerAbility.get(INTRACEABLE);
			}
		break;
		case SPEEDY_DESTRUCTION:
			if(!mSpeedyDestuction){
				mSpeedyDestuctionTime = mTimePerAbility.get(SPEEDY_DESTRUCTION);
				mSpeedyDestuction = true;
				// The bonus goes onto the virus held by the engine, and ResetAbility takes it off
				// that same object.
				mMainEngine.virus.mSpreadSpeed += 0.75;
				mMainEngine.virus.mNoise += 0.75;
			}else{
				mSpeedyDestuctionTime = mTimePerAbility.get(SPEEDY_DESTRUCTION);
			}
		break;
		case RANDOM_CURE:
			// Best progress seen so far for each slot. Each undeveloped country goes into the
			// first slot whose best it matches or beats. For example, progress values 0.2, 0.5 and
			// 0.3 in that order leave the 0.5 country in slot 0, the 0.3 country in slot 1, and
			// slot 2 unchanged.
			double[] slotCureProgress = new double[]{0.0,0.0,0.0};
			
			//Parses through all the countries
			for(Country EachCountry : GameView.level.countries){
				//Checks if it is a bigger value than the previous and if it hasn't already been developed.
				if(EachCountry.cureProgress >= slotCureProgress[0] && !EachCountry.isCureDeveloped){
					//Set the first type of cure
					mCureArrayCountryID[0] = EachCountry.index;
					slotCureProgress[0] = EachCountry.cureProgress;
				}else if(EachCountry.cureProgress >= slotCureProgress[1] && !EachCountry.isCureDeveloped){
					//If the above test hasn't been passed
					//Set the second type of cure
					mCureArrayCountryID[1] = EachCountry.index;
					slotCureProgress[1] = EachCountry.cureProgress;
				}else if(EachCountry.cureProgress >= slotCureProgress[2] && !EachCountry.isCureDeveloped){
					//If all of the above tests hasn't been passed
					//Set the third type of cure
					mCureArrayCountryID[2] = EachCountry.index;
					slotCureProgress[2] = EachCountry.cureProgress;
				}
			}
			
			//Checks if there are more than two countries
			if(GameView.level.countries.size() > 2){
				// nextInt(2) returns only 0 or 1, and the loop repeats until the two picks differ,
				// so the two countries raised are always those in slots 0 and 1 in some order.
				mFirstCureSlot = mRandom.nextInt(2);
				mSecondCureSlot = mRandom.nextInt(2);
				//Randomly choose two countries, making sure they are not the same.
				do{
					mSecondCureSlot = mRandom.nextInt(2);
				}while(mFirstCureSlot == mSecondCureSlot);
				
				// Only cureProgress is raised; isCureDeveloped is left unchanged.
				GameView.level.countries.get(mCureArrayCountryID[mFirstCureSlot]).cureProgress = 1;
				// Both lookups use the stored index as a list position.
				GameView.level.countries.get(mCureArrayCountryID[mSecondCureSlot]).cureProgress = 1;
			}
			
			//Saves the level
			try {
				mMainEngine.saveManager.saveLevel();
			} catch (IOException e) {
				e.printStackTrace();
			}
		break;
		case SNORBUS:
			//Uninfects all the countries
			for(Country EachCountry : GameView.level.countries){
				// Clears the infection in every country, with no limit on how many.
				EachCountry.clearInfection();
			}
			// Sets a static flag on the game screen; the virus itself does not read it.
			GameScreen2.bonusPending = true;
		break;
		case OPPOSITE_WORLD:
			if(!mOppositeWorld){
				mOppositeWorldTime = mTimePerAbility.get(OPPOSITE_WORLD);
				mOppositeWorld = true;
			}else{
				mOppositeWorldTime = mTimePerAbility.get(OPPOSITE_WORLD);
			}
		break;
		case GAARG_STRIKE:
			// Both counts range from 2 to 4, and countries are drawn independently, so one country
			// can be hit more than once.
			int RandomDeathBeams = mRandom.nextInt(3) + 2;
			int RandomStrikes = mRandom.nextInt(3) + 2;
			
			for(int Index = 0; Index < RandomDeathBeams; Index++){
				Country RandomCountry = GameView.level.countries.get(
						mRandom.nextInt(
								GameView.level.countries.size()
								)
						);
				
				EffectsManager.addShockWave(RandomCountry);
			}
			
			for(int Index = 0; Index < RandomStrikes; Index++){
				Country RandomCountry = GameView.level.countries.get(
						mRandom.nextInt(
								GameView.level.countries.size()
								)
						);
				
				EffectsManager.addStrikeShip(RandomCountry);
			}
		break;
		case GAARG_BOMB:
			EffectsManager.spawnMothershipStrike();
		break;
		case GAARG_BIOBOMB:
			EffectsManager.spawnMothershipBomb();
		break;
		}
	}
	
	/**
	 * Ends each timed ability whose flag is set and whose time is below 1, clearing the flag and
	 * reversing exactly the changes setAbility made. Update calls it once enough Delta has built
	 * up, and resetVirusToBase calls it after zeroing the timers.
	 */
	private void ResetAbility(){
		// Grace is handled first. On the check that ends it, mGrace is already false, so the
		// reminder tooltip below is skipped.
		if(mGraceTime < 1 && mGrace){
			mGrace = false;
			mCold -= 0.2;
			mHeat -= 0.2;
			mSpreadSpeed -= 0.2;
			// dismissTooltip is called before GameScreen2.started is read, so it runs even when
			// the game has not started.
			if(GameView.level.tutorial.dismissTooltip("grace_expiered") && GameScreen2.started){
				GameView.level.tutorial.showTooltip(mMainEngine.context.getResources().getString(R.string.GRACETOOLTIP_EXPIRED),null);
			}
		}
		// With the 40-unit duration from the table, the time is below 2900 for the whole grace
		// period, so this test depends on the flag, the tooltip call and the started state.
		if(mGraceTime < 2900 && mGrace && GameView.level.tutorial.dismissTooltip("grace_tooltip") && GameScreen2.started){
			GameView.level.tutorial.showTooltip(mMainEngine.context.getResources().getString(R.string.GRACETOOLTIP),
					GameView.level.markers.getTooltipPosition());
		}
		if(mCoughingFitTime < 1 && mCoughingFit){
			mCoughingFit = false;
			mSpreadSpeed -= 0.3;
		}
		if(mLibidoCrazyTime < 1 && mLibidoCrazy){
			mLibidoCrazy = false;
			mSpreadSpeed -= 0.3;
		}
		if(mSurvivabilityTime < 1 && mSurvivability){
			mSurvivability = false;
			mCold -= 0.4;
			mHeat -= 0.4;
		}
		if(mBurnoutTime < 1 && mBurnOut){
			mBurnOut = false;
			mDeadlyness -= 0.7;
		}
		if(mOppositeWorldTime < 1 && mOppositeWorld){
			mOppositeWorld = false;
		}
		
		if(mIntraceableTime < 1 && mIntraceable){
			mIntraceable = false;
			for(Country EachCountry : GameView.level.countries){
				// Setting 1.0 on every country undoes the 0.5 set by INTRACEABLE.
				EachCountry.cureMultiplier = 1.0;
			}
		}
		if(mSpeedyDestuctionTime < 1 && mSpeedyDestuction){
			mSpeedyDestuction = false;
			mMainEngine.virus.mSpreadSpeed -= 0.75;
			mMainEngine.virus.mNoise -= 0.75;
		}
		if(mCellGamesTime < 1 && mCellGames){
			mCellGames = false;
		}
		if(mPutridLazinessTime < 1 && mPutridLaziness){
			mPutridLaziness = false;
			mDeadlyness -= 0.2;
			// Noise is added back here because Putrid Laziness lowered it when it started.
			mNoise += 0.2;
		}
		if(mKillingBlowTime < 1 && mKillingBlow){
			mKillingBlow = false;
			mDeadlyness -= 0.6;
			mNoise -= 0.3;
		}
		if(mZombiesTime < 1 && mZombies){
			mZombies = false;
			mDeadlyness -= 0.9;
			mNoise -= 0.5;
			mSpreadSpeed -= 0.4;
		}
	}
	
	//Returns whether the given timed ability is active
	public static boolean checkAbilityActive(int AbilityNumber){
		// Reads the static flags, so no instance is needed. The one-shot abilities, the animation
		// ids and any unknown number return false.
		boolean ReturnBool = false;
		
		switch(AbilityNumber){
		case COUGHINGFIT:
			ReturnBool = mCoughingFit;
		break;
		case LIBIDOCRAZY:
			ReturnBool = mLibidoCrazy;
		break;
		case SURVIVABILITY:
			ReturnBool = mSurvivability;
		break;
		case CELLGAMES:
			ReturnBool = mCellGames;
		break;
		case PUTRIDLAZINESS:
			ReturnBool = mPutridLaziness;
		break;
		case KILLINGBLOW:
			ReturnBool = mKillingBlow;
		break;
		case ZOMBIES:
			ReturnBool = mZombies;
		break;
		case CELLWARS:
		break;
		case RANDOM_CONNECTION:
		break;
		case BURNOUT:
			ReturnBool = mBurnOut;
		break;
		case GRACE:
			ReturnBool = mGrace;
		break;
		case INTRACEABLE:
			ReturnBool = mIntraceable;
		break;
		case SPEEDY_DESTRUCTION:
			ReturnBool = mSpeedyDestuction;
		break;
		case RANDOM_CURE:
		break;
		case SNORBUS:
		break;
		case OPPOSITE_WORLD:
			ReturnBool = mOppositeWorld;
		break;
		}
		
		return ReturnBool;
	}
	
	/**
	 * Returns the per-instance countdown, which is 0 once the ability has expired and been
	 * clamped. The one-shot abilities, the animation ids and any unknown number return 0.0.
	 */
	public double getRemainingAbilityTime(int AbilityNumber){
		double ReturnTime = 0.0;
		
		switch(AbilityNumber){
		case COUGHINGFIT:
			ReturnTime = mCoughingFitTime;
		break;
		case LIBIDOCRAZY:
			ReturnTime = mLibidoCrazyTime;
		break;
		case SURVIVABILITY:
			ReturnTime = mSurvivabilityTime;
		break;
		case CELLGAMES:
			ReturnTime = mCellGamesTime;
		break;
		case PUTRIDLAZINESS:
			ReturnTime = mPutridLazinessTime;
		break;
		case KILLINGBLOW:
			ReturnTime = mKillingBlowTime;
		break;
		case ZOMBIES:
			ReturnTime = mZombiesTime;
		break;
		case CELLWARS:
		break;
		case RANDOM_CONNECTION:
		break;
		case BURNOUT:
			ReturnTime = mBurnoutTime;
		break;
		case GRACE:
			ReturnTime = mGraceTime;
		break;
		case INTRACEABLE:
			ReturnTime = mIntraceableTime;
		break;
		case SPEEDY_DESTRUCTION:
			ReturnTime = mSpeedyDestuctionTime;
		break;
		case RANDOM_CURE:
		break;
		case SNORBUS:
		break;
		case OPPOSITE_WORLD:
			ReturnTime = mOppositeWorldTime;
		break;
		}
		
		return ReturnTime;
	}
	
}
