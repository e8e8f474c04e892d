/*
 * Plays short game sound effects through one shared static SoundPool, switched on or off by a flag
 * that is saved in preferences. initSounds must run before playSound, because it creates the pool,
 * the audio manager and the id map, reads the saved flag and loads every effect through
 * createSounds. Each playSound call starts an effect at the current music-stream volume, queues
 * its stream id and posts a stop three seconds later that takes the oldest id from that queue.
 */
package com.telvorio.pandemic.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.telvorio.pandemic.R;
import unnamed.PrefsManager;

import java.util.HashMap;
import java.util.Vector;

public class SoundEngine {


	
	/**
	 * Preference key that setSoundEffects and switchSound write and that initSounds reads back
	 * into mIsActive.
	 */
	public static final String SOUND_EFFECTS_PREF = "sound_effects_pref";
	

	private static Context mContext;
	private static AudioManager mAudioManager;
	private static SoundPool mSoundPool;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	/**
	 * Effect constants that playSound accepts, added by createSounds in load order; any other
	 * value passed to playSound is ignored.
	 */
	private static Vector<Integer> mAvailibleSounds = new Vector<Integer>();
	/**
	 * Stream ids of started effects, oldest first; every delayed stop removes and stops the front
	 * entry.
	 */
	private static Vector<Integer> mKillSoundQueue = new Vector<Integer>();
	/**
	 * Created when the class loads, so it is bound to that thread's Looper, and the delayed stops
	 * run on that thread.
	 */
	private static Handler mHandler = new Handler();
	//Sound variables
	public static int DEATH_BEAM = 1;
	public static int STRIKE_SHIP_BOOST = 2;
	public static int DROP_SHIP = 3;
	public static int BOMB_HATCH_OPENING = 4;
	public static int NEW_INFECTED_AREA = 5;
	public static int MOTHERSHIP = 6;
	public static int BIG_BOMB_EXPLODE = 7;
	public static int CHACHING = 8;
	public static int NOTIFICATION = 9;
	public static int BOMB_EXPLOSION = 10; 
    /**
     * Stays true until initSounds replaces it with the saved preference.
     */
    public static boolean mIsActive = true;
	
	
	//Init the sound engine with a context 
	@SuppressLint("UseSparseArrays")
	public static void initSounds(Context theContext)
	{
		mContext = theContext;
		
		// Allows up to 20 effects at once on the music stream; the last argument is the
		// sample-rate converter quality.
		mSoundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		// Restores the player's earlier on/off choice.
		mIsActive = PrefsManager.getBoolean(SOUND_EFFECTS_PREF);
		
		createSounds();
	}
	
	/**
	 * Sets the flag and saves it, so the next initSounds restores the same choice.
	 */
	public static void setSoundEffects(boolean onORoff){
		PrefsManager.saveBoolean(SOUND_EFFECTS_PREF, onORoff);
		mIsActive = onORoff; 
	}
	
	/**
	 * Flips the flag and saves the new value.
	 */
	public static void switchSound(){
		mIsActive = !mIsActive; 
		PrefsManager.saveBoolean(SOUND_EFFECTS_PREF, mIsActive);
	}
	
	/*
	 * Pushes sounds into the availible sounds vector and to the sound pool map 
	 */
	private static void createSounds()
	{
		//First parameter is the order to call sounds
		//-----------------------------//
		mAvailibleSounds.add(DEATH_BEAM);
		// load returns the pool's own sample id, which the map keeps under the effect constant so
		// playSound can look it up.
		mSoundPoolMap.put(DEATH_BEAM, mSoundPool.load(mContext, R.raw.sound_death_beam, 1));
		mAvailibleSounds.add(STRIKE_SHIP_BOOST);
		mSoundPoolMap.put(STRIKE_SHIP_BOOST, mSoundPool.load(mContext, R.raw.sound_strikeship_boost, 1));	
		mAvailibleSounds.add(DROP_SHIP);
		mSoundPoolMap.put(DROP_SHIP, mSoundPool.load(mContext, R.raw.sound_drop_ship, 1));
		mAvailibleSounds.add(BOMB_HATCH_OPENING);
		mSoundPoolMap.put(BOMB_HATCH_OPENING, mSoundPool.load(mContext, R.raw.sound_bomb_hatch_opening, 1));
		mAvailibleSounds.add(NEW_INFECTED_AREA);
		mSoundPoolMap.put(NEW_INFECTED_AREA, mSoundPool.load(mContext, R.raw.sound_new_infected_area, 1));
		mAvailibleSounds.add(MOTHERSHIP);
		mSoundPoolMap.put(MOTHERSHIP, mSoundPool.load(mContext, R.raw.sound_mothership_fade_out, 1));	
		mAvailibleSounds.add(BIG_BOMB_EXPLODE);
		mSoundPoolMap.put(BIG_BOMB_EXPLODE, mSoundPool.load(mContext, R.raw.sound_mothership_bomb_explosion, 1));
		mAvailibleSounds.add(CHACHING);
		mSoundPoolMap.put(CHACHING, mSoundPool.load(mContext, R.raw.sound_cash_register, 1));
		mAvailibleSounds.add(NOTIFICATION);
		mSoundPoolMap.put(NOTIFICATION, mSoundPool.load(mContext, R.raw.sound_notification, 1));
		mAvailibleSounds.add(BOMB_EXPLOSION);
		mSoundPoolMap.put(BOMB_EXPLOSION, mSoundPool.load(mContext, R.raw.sound_strikeship_bomb_explosion, 1));
	
	}


	
	public static void playSound(int theSound)
	{
		// Plays only effects that createSounds loaded, and only while sounds are on. Volume is the
		// music stream level over its maximum, e.g. level 5 of 15 gives about 0.33 on both
		// channels.
		if(mAvailibleSounds.contains(theSound) && mIsActive == true)
		{
			//Volume of the music stream
			float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			//Play sound without looping, rate is 1 (normal)
			int streamId = mSoundPool.play(mSoundPoolMap.get(theSound), streamVolume, streamVolume, 1, 0, 1f);
			// Queued so the delayed runnable below can stop it.
			mKillSoundQueue.add(streamId);
			
				//Stop the oldest queued sound after 3 seconds
				mHandler.postDelayed(new Runnable() {
					
					public void run() {
						// Guard against an empty queue, so remove(0) is never called with no
						// entries.
						if(mKillSoundQueue.isEmpty() == false){
							mSoundPool.stop( mKillSoundQueue.remove(0) );
						}
						

					}
				}, 3000);
	
		}

	}
	

	

	
}
