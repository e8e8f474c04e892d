/*
 * Applies the game-state changes of one purchased talent card. applyTalent checks the card name
 * against each known talent in turn and changes shared static or level-wide values. It then adds
 * generic effects chosen by the length of the card's effects table, and finally calls
 * applyChainBonuses. Most branches add to current values, so applying the same card twice stacks
 * its effect.
 */
package unnamed;

import java.util.Random;

public class TalentEffects
{
	private GameView game;
	private Random random=new Random();
	private String[][] effects;
	public TalentEffects(GameView g)
	{
		game=g;
		
	}
	
	public void applyTalent(UpgradeCard card)
	{
		// Stored in a field only for the two generic blocks at the end of this method.
		this.effects=card.getEffects();
		
		
		// The name checks are independent ifs, so a card matching none of them still gets the
		// generic effects below.
		if (card.name.equals("talent_natural_1")||card.name.equals("talent_natural_2"))
		{
			// Cuts the rate by 30% of its current value, so repeated cards compound: 1.0 becomes
			// 0.7, and a second natural card makes it 0.49.
			InfectionSimulator.resistanceRate-=InfectionSimulator.resistanceRate*.3;
		}
		
		
		if (card.name.equals("talent_soul_1")||card.name.equals("talent_soul_2"))
		{
			InfectionSimulator.incomeMultiplier+=0.04;
		}
		
		if (card.name.equals("talent_random_teleportation"))
		{
			RandomEventManager.spawnEnabled=true;
		}
		
		if (card.name.equals("talent_strike"))
		{
			EffectsManager.spawnBonus-=0.05;
		}
		
		if (card.name.equals("talent_migration_increase"))
		{
			for (Country c:GameView.level.countries)
			{
				c.spreadRate+=0.15;
			}
		}
		
		if (card.name.equals("talent_depression"))
		{
			for (Country c:GameView.level.countries)
			{
				c.spreadRate+=0.1;
			}
		}
		
		if (card.name.equals("talent_hard_trace"))
		{
			// Assignments like this one set a fixed value, so repeating the card changes nothing
			// further, unlike the += branches.
			GameView.level.rates.traceRate=0.5;
		}
		
		if (card.name.equals("talent_time_extension"))
		{
			GameView.level.rates.startOffset+=90;
		}
		
		if(card.name.equals("talent_clouded_thought"))
		{
			for(Country c:GameView.level.countries)
			{
				double newValue=c.scienceLevel-0.15;
				// Results below 0.01 are raised to 0.05; for example, 0.1 - 0.15 = -0.05 becomes
				// 0.05, while 0.3 becomes 0.15.
				if (newValue<0.01) newValue=0.05;
				c.scienceLevel=newValue;
			}
		}
		
		if (card.name.equals("talent_brain_drain"))
		{
			Country.talentCureSpeed-=0.25;
		}
		
		if (card.name.equals("talent_random_spill"))
		{
			for (Country c:GameView.level.countries)
			{
				c.canSpill=true;
			}
		}
		
		if (card.name.equals("talent_alien_aid"))
		{
			// Increase event rate...
			
			GameView.level.eventManager.eventChanceBonus=0.025;
		}
		
		if (card.name.equals("talent_aid"))
		{
			GameView.level.rates.evasion=0.33;
		}
		
		
		if (card.name.equals("talent_cat_in_the_hat"))
		{
			// Each of the six stats rises by a random amount in [0.01, 0.11).
			game.virus.mSpreadSpeed+=random.nextDouble()*0.1+0.01;
			game.virus.mNoise+=random.nextDouble()*0.1+0.01;
			game.virus.mDeadlyness+=random.nextDouble()*0.1+0.01;
			game.virus.mResistance+=random.nextDouble()*0.1+0.01;
			game.virus.mCold+=random.nextDouble()*0.1+0.01;
			game.virus.mHeat+=random.nextDouble()*0.1+0.01;
		}
		
		
		if (card.name.equals("talent_minor_warfare"))
		{
			for (Country c:GameView.level.countries)
			{
				c.canTriggerEvent=true;
			}
		}
		
		if (card.name.equals("talent_drug_resistance"))
		{
			for (Country c:GameView.level.countries)
			{
				double newValue=c.medicalLevel-0.07;
				if (newValue<0.01) newValue=0.05;
				c.medicalLevel=newValue;
			}
		}

		if (card.name.equals("talent_chaotic_expansion"))
		{
			// Each stat moves by a random amount in [-0.2, 0.2); the checks after it floor all six
			// at zero.
			game.virus.mCold+=(random.nextDouble()-0.5)*0.4;
			game.virus.mHeat+=(random.nextDouble()-0.5)*0.4;
			game.virus.mResistance+=(random.nextDouble()-0.5)*0.4;
			
			game.virus.mSpreadSpeed+=(random.nextDouble()-0.5)*0.4;
			game.virus.mNoise+=(random.nextDouble()-0.5)*0.4;
			game.virus.mDeadlyness+=(random.nextDouble()-0.5)*0.4;
			
			if (game.virus.mCold<0) game.virus.mCold=0;
			if (game.virus.mHeat<0) game.virus.mHeat=0;
			if (game.virus.mResistance<0) game.virus.mResistance=0;
			
			if (game.virus.mSpreadSpeed<0) game.virus.mSpreadSpeed=0;
			if (game.virus.mNoise<0) game.virus.mNoise=0;
			if (game.virus.mDeadlyness<0) game.virus.mDeadlyness=0;
		}
		
		
		if (card.name.equals("talent_shift"))
		{
			game.virus.mSpreadSpeed-=0.3;
			game.virus.mNoise-=0.2;
			if (game.virus.mNoise<0) game.virus.mNoise=0;
			if (game.virus.mSpreadSpeed<0) game.virus.mSpreadSpeed=0;
		}
		
		
		
		// A six-row table adds its second-column values to the virus stats in a fixed row order:
		// cold, heat, resistance, spread speed, noise, deadliness. Double.parseDouble throws
		// NumberFormatException on a non-numeric cell.
		if (effects.length==6)
		{
			game.virus.mCold+=Double.parseDouble(effects[0][1]);
			game.virus.mHeat+=Double.parseDouble(effects[1][1]);
			game.virus.mResistance+=Double.parseDouble(effects[2][1]);
			game.virus.mSpreadSpeed+=Double.parseDouble(effects[3][1]);
			game.virus.mNoise+=Double.parseDouble(effects[4][1]);
			game.virus.mDeadlyness+=Double.parseDouble(effects[5][1]);
		}
		
		
		
		//Handle virus points...
		if (effects.length==1)
		{
			// A one-row table instead adds its value as victory points; any other table length
			// adds nothing in these two blocks.
			GameView.level.panel.addVictoryPoints(Double.parseDouble(effects[0][1]));
			
		}
		
		// Runs after every card, including one that matched no named branch.
		GameView.level.eventManager.applyChainBonuses();
	
	}

}
