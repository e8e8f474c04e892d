package com.telvorio.pandemic.engine;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.Functions;
import com.telvorio.pandemic.objects.Country;
import com.telvorio.pandemic.objects.Virus;

import java.util.Random;

/**
 * Per-tick virus simulation. Every per-day rate below is multiplied by Delta, so the per-day
 * counters add up across ticks until resetDayCounterStats runs.
 */
public class VirusEngine{
	
	private Random mRandom = new Random();
	//infections per day 
	private double mInfectionChancePerPerson; 
	private double mNewInfected;
	
	private double mInfectionsPerDayCounter = 0;			//COUNTS NO. OF NEW INFECTED IN ONE DAY 
	public double mInfectionsPerDayCountShow = 0;			//DISPLAYS THE VALUE ON THE WORLD COUNTER BOX	
	
	private double mDeadPerDayCounter = 0; 					//COUNTS AMOUNT OF DEAD PEOPLE IN ONE DAY 
	public double mDeadPerDayCountShow = 0; 				//DISPLAYS DEAD PER DAY ON THE WORLD COUNTER BOX 
	
	public double mMutatedDay = 0; //day number the virus mutated 
	
	
	private double mNaturalResistanceVar; 
	public static double mNaturalResistanceMulti; //THE MULTIPLYER FOR THE NATURAL RESISTANCE BUFF  +++++++++
	private double mResistanceVariation; 
	
	public double mHardTrace = 0; //BUFF; infection chance for hard traced countries increased +++++++++
	public double mAidChance = 0; //BUFF; chance for aid package to be sent 
	
	private int mNoOfCountriesDevelopingCure; //used to work out the share of countries developing a cure 
	
	private double mNewDead;
	
	private double mMaxInfectedTEMP = 0; //used to get max infected 
	public double mMaxInfected = 0; //highest infected total reached 
	
	public double mLandChanceInfectionIncrease = 0; // +++++++++
	
	public double mChanceToInfectByAirport = 0; 	// +++++++++
	
	public static double mVirusPointMultiplier; 
	
	public double mScorePerDay; //score in one day 
	private double mScorePerDayCounter = 0; 
	private double mScoreUpdate; 
	
	private double mVirusPointsUpdate; 
	private double mVirusPointsPerDayCounter = 0; 
	public double mVirusPointsPerDay = 0; //virus points gained in one day 
	
	public double mTotalVirusPoints = 0;  //total virus points aquired 
	
	private Virus mVirus; 
	private MainEngine mMainEngine; 

	
	
	
	public VirusEngine(MainEngine GivenMainEngine) {
		mVirus = GivenMainEngine.mVirus; 
		mMainEngine = GivenMainEngine; 
	}


	
//=============================================================================
/*
 * UPDATE
 */
//=============================================================================
	public void update(double Delta) {
		// checkEndGame, points and score all read world totals from before this tick's infection
		// changes.
		checkEndGame();
		updateVirusPoints(Delta);
		updateScore(Delta);
		updateVirus(Delta);
		
	}
//=============================================================================
/*
 * UPDATE VIRUS
 */
//=============================================================================	
	private void updateVirus( double Delta){
		// The peak counts infected totals before this tick's change, and only for countries that
		// are infected, not cured and not dead.
		mMaxInfectedTEMP = 0; 
		for (Country EachCountry : MainEngine.mCurrentLevel.mCountryArrayList) { //FOR EACH COUNTRY CALCULATE INFECTION 
			mInfectionChancePerPerson = 0; //ini infection chance 

			//CALCULATION FOR INFECTION PER PERSON BASED ON COUNTRY AND VIRUS PARAMETERS
			if(EachCountry.mIsInfected == true && EachCountry.mCureHasBeenDeveloped == false && EachCountry.mIsDead == false) {
				
				mMaxInfectedTEMP += EachCountry.mInfectedPopulation; 
				
				//COLD CALCULATION
				mInfectionChancePerPerson += (mVirus.mCold - EachCountry.mCold) * (mRandom.nextDouble() + 0.5) * EachCountry.mCold;  //calculation for enviro cold parameter 
				
				//HEAT CALCULATION
				mInfectionChancePerPerson += (mVirus.mHeat - EachCountry.mHeat) * (mRandom.nextDouble() + 0.5) * EachCountry.mHeat; //calculation for enviro heat paramete
				
				//MEDICAL CALCULATION
				mInfectionChancePerPerson += ((mVirus.mSpreadSpeed - 1) - EachCountry.mMedical) * (mRandom.nextDouble() + 0.5) * EachCountry.mMedical;  //calculation for medical parame
				mInfectionChancePerPerson /= 3; //DIVIDE BY NO. OF FACTORS 
				mInfectionChancePerPerson *= (mRandom.nextDouble() + 0.5); //RANDOMISE BY A FACTOR BETWEEN 0.5 AND 1.5
				// The cap applies before spread speed is scaled in, so the final chance can still
				// go above 3. For example, 3 with spread speed 2 and medical 0.5 gives 12.
				if(mInfectionChancePerPerson > 3){ //IF THIS CHANCE IS GREATER THAN 3 CAP IT 
					mInfectionChancePerPerson = 3; 
				}
				mInfectionChancePerPerson = (mInfectionChancePerPerson * (mVirus.mSpreadSpeed / EachCountry.mMedical)); //apply spread speed, more if there are bad conditions 
				
				//=========================================//
				//NATURAL RESISTANCE AFFECTION INFECTION 
				mResistanceVariation = (((mRandom.nextDouble() + 0.1) - (EachCountry.mNaturalResistance - (mVirus.mResistance / 6))));  
				
				//DEFO WANT THIS HARDER TO BEAT AT HIGHER INFECTION % 
				mNewInfected = mInfectionChancePerPerson * (EachCountry.mInfectedPopulation * (1.05 -
						(EachCountry.GetInfectedPercent() / 100)));   //INITIAL CALCULATION 
					
				
				mNewInfected *= mResistanceVariation; //apply natural resistance 
				
				mNewInfected *= mRandom.nextDouble(); //RANDOMISE INFECT NUMBER
				
				//INFECTED CHANGE - RANDOM 
				//MAKE IT HARDER TO GET POSITIVE AT INCREASED INFECTED %
				mNewInfected *= (1.2 - EachCountry.GetInfectedPercent() / 100);
				// Multiplying a negative value by 1.2 makes the fall 20% larger. Positive values
				// pass through unchanged.
				if(mNewInfected < 0){ //INCREASE DUE TO POSITIVITY BIAS IF IS NEGATIVE - OTHERWISE WILL NOT GET ANYWHERE 
					mNewInfected *= 1.2; 
					
					
				}
				mNewInfected *= Delta; //apply delta 
				
				// The two virus flags pick the rule. With neither flag the signed change is added.
				// With both, the absolute value times 1.7 is added, so infection never falls here.
				// With opposite world alone, twice the change is subtracted, so a negative change
				// raises infection. With burn out alone, 99.5% of the infected are removed per
				// day.
				if(mVirus.mBurnOut == false && mVirus.mOppositeWorld == false){ //NOT OPPOSITE WORLD AND NOT BURN OUT
				
					EachCountry.mInfectedPopulation += mNewInfected; //new infected number added onto old one 
				}
				
				//BECOMES VERY HARD TO GET CRAZY LOW NUMBERS AS WELL DUE TO RANDOM BIAS
				else if(mVirus.mOppositeWorld == true && mVirus.mBurnOut == true ){
					//opposite world with burn out: infection change is always positive ++++++++
					 EachCountry.mInfectedPopulation += Math.abs(mNewInfected * 1.7); //new infected number added onto old one , ADD POSITIVE 
				}
					
				else if (mVirus.mOppositeWorld == true){
					//dont want to reset the country back to uninfected
					if(EachCountry.GetInfectedPercent() < 99.9){ //under 99.9 still have a chance to reduce the nunber 
						EachCountry.mInfectedPopulation -= mNewInfected * 2; //new infected number added onto old one ADD NEGATIVE 	
					}


				}
				
				else if (mVirus.mBurnOut == true){ //BURN OUT CODE
					//dont want to reset the country back to uninfected
					if(EachCountry.GetInfectedPercent() > 0.5 ){ 
						// Delta 0.1 removes 9.95% of the infected in one tick. Countries at or
						// below 0.5% infected are left alone.
						EachCountry.mInfectedPopulation -= (EachCountry.mInfectedPopulation * 0.995)* Delta; //new infected number added onto old one ADD NEGATIVE 	
					}
				}
						
				//limit infected population maxes at country population
				if(EachCountry.mInfectedPopulation > EachCountry.mCurrentPopulation){
					EachCountry.mInfectedPopulation = EachCountry.mCurrentPopulation; 
				}

				//incase new infections takes it below 0 
				if(EachCountry.mInfectedPopulation < 0){
					EachCountry.uninfect(); 
				}
				
				//limit country population to original population 
					if(EachCountry.mCurrentPopulation > EachCountry.mOriginalPopulation){
						EachCountry.mCurrentPopulation = EachCountry.mOriginalPopulation;  //if it goes above the original, bring back to original 
					}
				
				
				//=========================================//
				
				//only count new infections while the country isn't fully infected
				if(EachCountry.GetInfectedPercent() < 99.99){
					// The raw mNewInfected is counted, not the amount the branches above actually
					// applied.
					mInfectionsPerDayCounter += mNewInfected;  //add to infections per day counter 
				}
				
				
				//infections are falling, tell the player the country is too hard
				if(mNewInfected * Delta < 0){
					EachCountry.toolTipCountryTooHard(); 
				}
				
				
				//=========================================//
				
				//DEATH CALC - assuming one day 
				if(EachCountry.mCurrentPopulation > 0){
					// Deaths = infected * deadlyness squared * (1 - natural resistance) * 0.1 *
					// Delta. For 1,000,000 infected, deadlyness 0.5, resistance 0.2 and Delta 1,
					// that is 20,000.
					mNewDead = ((EachCountry.mInfectedPopulation) * mVirus.mDeadlyness) * ( 1 -
							EachCountry.mNaturalResistance) * mVirus.mDeadlyness * 0.1 * Delta; //MODIFIED BY TOTAL INFECTED AND DELTA 
					// If deaths would reach the whole population, the country is marked dead
					// instead of subtracting. The deaths are still added to the daily counter.
					if(EachCountry.mCurrentPopulation - mNewDead > 0){
						EachCountry.mCurrentPopulation -= mNewDead; //REMOVE FROM TOTAL POPULATION 
					}
					else {
						EachCountry.setDead(); 
					}
					
					
					if(EachCountry.mInfectedPopulation - mNewDead > 0){
						EachCountry.mInfectedPopulation -= mNewDead; //REMOVE FROM INFECTED TOO 
					}
					else {
						EachCountry.uninfect(); 
					}
					
					mDeadPerDayCounter += mNewDead; //DEAD PER DAY COUNTER 
				}
				
				//if cell games, no natural resistance. else, add to it. will not go above 1
				if(mVirus.mCellGamesTime == 0){
					//NATURAL RESISTANCE CALCULATION 
					//ONLY AFFECTED BY INFECTED PERCENTAGE AND MULTIPLIERS 
					mNaturalResistanceVar = ((EachCountry.GetInfectedPercent() / 100) /130 ); 
					mNaturalResistanceVar *= EachCountry.mCountryResistanceMultiplyer; //country condition affects natural resistance 
					mNaturalResistanceVar *= mNaturalResistanceMulti; 
					mNaturalResistanceVar *= Delta; 
					
					// If adding the step would pass 1, the whole step is skipped. Resistance
					// therefore never exceeds 1, but it can stop short of 1.
					if(EachCountry.mNaturalResistance + mNaturalResistanceVar <= 1){
						EachCountry.mNaturalResistance += mNaturalResistanceVar; 
					}
								
					if(EachCountry.mNaturalResistance > 0.2){
						if(MainEngine.mCurrentLevel.mToolTip.checkTooltipHasBeenActivated("natural_resis_tooltip")){
							MainEngine.mCurrentLevel.mToolTip.createToolTip(mMainEngine.mContext.getResources().getString(R.string.NATURALRESISTANCETOOLTIP_1) + " " + EachCountry.mName + " " + mMainEngine.mContext.getResources().getString(R.string.NATURALRESISTANCETOOLTIP_2), null);
						}
								
					}
				}
				

				// Anything below half a person counts as no infection.
				if(EachCountry.mInfectedPopulation < 0.5){
					EachCountry.uninfect(); 
				}
				
			
			
		}
	}
	
	if(mMaxInfectedTEMP > mMaxInfected){
		mMaxInfected = mMaxInfectedTEMP; 
	}
		
}
//=============================================================================

public void resetDayCounterStats(){
	// Moves each day's running totals into the shown values and zeroes the totals. This is meant
	// to be called once per game day.
	mInfectionsPerDayCountShow = mInfectionsPerDayCounter; 
	mInfectionsPerDayCounter = 0; 
	mDeadPerDayCountShow = mDeadPerDayCounter; 
	mDeadPerDayCounter = 0; 
	
	mVirusPointsPerDay = mVirusPointsPerDayCounter; 
	mVirusPointsPerDayCounter = 0; 
	mScorePerDay = mScorePerDayCounter; 
	mScorePerDayCounter = 0; 
}
//=============================================================================
 /*
  * updates the score based on current worldwide statistics
  */
//=============================================================================
private void updateScore(double Delta){
	//add 10 for day passed + infected and dead 
	
	mScoreUpdate = 10; //baseline score when in a sustainable environment 
	// For 40% infected and 10% dead: 10 + 0.4 * 25 + 0.1 * 7 = 20.7 per day, before Delta.
	mScoreUpdate = (mScoreUpdate + ((MainEngine.mCurrentLevel.mWorldCounterBox.getWorldPercentageInfected() /100) * 25) + 
	 (( MainEngine.mCurrentLevel.mWorldCounterBox.getWorldDeadPercentage1D() /100) * 7)); //takes percentage infected into account 
	mScoreUpdate *= Delta; 
	mScorePerDayCounter += mScoreUpdate;
	
	MainEngine.mCurrentLevel.mScoreManager.addScore(mScoreUpdate);  
	

}
//=============================================================================
/*
 * Update virus points 
 * 
 */
//=============================================================================
private void updateVirusPoints(double Delta){
	// Base of 1.4 per day, plus the infected fraction, plus 0.3 times the dead fraction.
	mVirusPointsUpdate = 1.4 ; // increase for every day 
	//increase for every day based on infected and dead 
	mVirusPointsUpdate = (mVirusPointsUpdate + (MainEngine.mCurrentLevel.mWorldCounterBox.getWorldPercentageInfected() /100) * 1 + 
	(MainEngine.mCurrentLevel.mWorldCounterBox.getWorldDeadPercentage1D() / 100 * 0.3)); //takes percentage infected into account 
	
	//make it essential to mutate due to dimishing returns on very long days with high amounts of infected or dead %  
	if(MainEngine.mCurrentLevel.mSpeedControlDayCounter.mDay - mMutatedDay > 150){
		// mMutatedDay is a double, so this is floating-point division. At 300 days since the
		// mutation day the gain is halved, and at 600 it is quartered.
		mVirusPointsUpdate *= (150/ (MainEngine.mCurrentLevel.mSpeedControlDayCounter.mDay - mMutatedDay));
	}
	
	// The gain is quartered while more than 300 points are held.
	if(MainEngine.mCurrentLevel.mVirusPointsManager.getVirusPoints() > 300){
		mVirusPointsUpdate *= 0.25; 
	}
	
	// This is static and is 0 until assigned, in which case no points are gained. The manager then
	// applies its own multiplier on top in addVirusPoints.
	mVirusPointsUpdate *= mVirusPointMultiplier;
	
	mVirusPointsUpdate *= Delta; 
	
	
	MainEngine.mCurrentLevel.mVirusPointsManager.addVirusPoints(mVirusPointsUpdate); 
	mVirusPointsPerDayCounter += mVirusPointsUpdate; 
	// The running total counts the amount before the manager's multiplier. It also counts amounts
	// the manager's cap refused.
	mTotalVirusPoints += mVirusPointsUpdate; 
}
//=============================================================================
/*
 * Checks to see if the endgame should be called 
 * 
 */
//=============================================================================

	private void checkEndGame(){
		//if total population is less than 0.8, end game 
		if(MainEngine.mCurrentLevel.mWorldCounterBox.getCurrentPopulation() < 0.8){
			MainEngine.mCurrentLevel.endGame(Functions.asUpperCaseFirstChar(MainEngine.mCurrentLevel.mCurrentWorld)
					+ " " + mMainEngine.mContext.getResources().getString(R.string.alertbox_endgame_anhilated));  
		}
		
		//else if has no infected, and at least some humans left 
		else if(MainEngine.mCurrentLevel.mWorldCounterBox.getInfectedPopulation() < 0.8){

				
				MainEngine.mCurrentLevel.endGame(mMainEngine.mContext.getResources().getString(R.string.alertbox_wiped_out));  
			}
			

	}
//=============================================================================


//=============================================================================
/*
 * Mutates the virus 
 * 
 */
//=============================================================================

	public void mutate(){
		//===================================//
		//DEBUFFS 
		//each country has an 80% chance to be uninfected after mutation 
		for (Country EachCountry : MainEngine.mCurrentLevel.mCountryArrayList) {
			// Each country is rolled on its own, so any number of them, from none to all, can be
			// cleared.
			if(mRandom.nextDouble() < 0.8){
				EachCountry.uninfect(); 
			}
			
		}
		
		//reset buffs 
		mNaturalResistanceMulti = 1; 
		MainEngine.mCurrentLevel.mVirusPointsManager.mVirusPointsMultipler = 1;
		MainEngine.mCurrentLevel.mVirusEngine.mHardTrace = 0; //BUFF; infection chance for hard traced countries increased +++++++++
		MainEngine.mCurrentLevel.mRandomBuff.mRandomBuffChanceIncrease = 0; 
		MainEngine.mCurrentLevel.mVirusEngine.mAidChance = 0; //BUFF; chance for aid package to be sent 
		
	

	}
	
	//=============================================================================
	/*
	 * returns share of countries making a cure 
	 * 
	 */
	//=============================================================================

	public double getPercentageOfCountriesMakingACure(){
		mNoOfCountriesDevelopingCure = 0; 
		for (Country EachCountry : MainEngine.mCurrentLevel.mCountryArrayList) {
			if(EachCountry.mIsDevelopingCure == true){
				mNoOfCountriesDevelopingCure++; 
			}
		}
		
		// Returns a fraction from 0 to 1, not a percentage. An empty country list gives 0.0 / 0,
		// which is NaN.
		return (double) mNoOfCountriesDevelopingCure / MainEngine.mCurrentLevel.mCountryArrayList.size(); 
	}

}
