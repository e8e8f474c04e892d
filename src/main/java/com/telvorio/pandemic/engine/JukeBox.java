/*
 * Plays background music through one static MediaPlayer shared by the whole app. A menu mode loops
 * a fixed menu track, and a game mode picks random tracks while avoiding recent repeats. The game
 * loop is expected to call checkEndOfTrack with elapsed time. Roughly every 2 units it restarts
 * playback in the current mode if nothing is playing. init must run first, because the track
 * methods use the stored engine's context and the played list.
 */
package com.telvorio.pandemic.engine;

import android.media.MediaPlayer;

import com.telvorio.pandemic.R;
import com.telvorio.pandemic.functions.Functions;
import com.telvorio.pandemic.functions.Settings;

import java.util.LinkedList;

public class JukeBox
{
	private static boolean mClosed = false;
	private static MediaPlayer mMediaPlayer;
	private static MainEngine mMainEngine;
	public static boolean mGameLoaded = false;
	private static LinkedList< Integer > mPlayedList;
	private static final String[] mGameTrackList = new String[]
			{
					"universe_pandemic","the_art_of_murder","dark_rain","burning_worlds","a_plague_is_rising","heart_failure"
			};

	/**
	 * Time accumulated since the last end-of-track check, in the units of the Delta passed to
	 * checkEndOfTrack.
	 */
	private static double mLastCheck = 0;
	private static boolean mTrackChecker;
	private static int mRandomTrackInt;

	private static boolean mOnMenu;

	/**
	 * Initialises the jukebox for the given engine
	 */
	public static void init( MainEngine mainEngine )
	{
		mMainEngine = mainEngine;
		mPlayedList = new LinkedList< Integer >();
		mClosed = false;
		// Releases any player left from before, so a re-initialised jukebox starts silent with
		// mMediaPlayer null.
		stopMusic();
		mGameLoaded = false;
	}

	public static void startMenuMusic()
	{
		mOnMenu = true;
		mGameLoaded = true;
		if( mMediaPlayer != null )
			stopMusic();
		mMediaPlayer = MediaPlayer.create( mMainEngine.mContext.getApplicationContext(), R.raw.universe_pandemic );
		if (Settings.mMusicSwitch)
			mMediaPlayer.start();
	}

	public static void startGameMusic()
	{
		mOnMenu = false;
		mGameLoaded = true;
		playRandomTrack();
	}

	public static void stopMusic()
	{
		if( mMediaPlayer != null )
		{
			mMediaPlayer.pause();
			mMediaPlayer.reset();
			mMediaPlayer.release();
		}
		else
		{
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.pause();
			mMediaPlayer.reset();
			mMediaPlayer.release();
		}
		mMediaPlayer = null;
	}

	public static void pauseMusic()
	{
		if( mMediaPlayer != null )
			mMediaPlayer.pause();
	}
	public static void resumeMusic()
	{
		if( mMediaPlayer != null )
			mMediaPlayer.start();
		else
		{
			stopMusic();
			// Setting 2 and passing 1.0 pushes the total to 3, which is above the threshold of 2.
			// A new track is therefore chosen at once instead of after the next polling interval.
			mLastCheck = 2;
			checkEndOfTrack( 1.0 );
		}
	}

	public static void startMusic()
	{
		if( mMediaPlayer != null )
			stopMusic();
	}

	public static void checkEndOfTrack( double Delta )
	{
		mLastCheck += Delta;
		if( mLastCheck > 2 && mGameLoaded && Settings.mMusicSwitch && !mClosed )
		{
			mLastCheck = 0;
			// A null or stopped player counts as end of track, so a finished song leads to the
			// next one in the current mode.
			if( mMediaPlayer == null || !mMediaPlayer.isPlaying() )
			{
				if( !mOnMenu )
					playRandomTrack();
				else
					startMenuMusic();
			}
		}
	}

	public static void playRandomTrack()
	{
		stopMusic();

		// The previous pick joins the recent list, and only the newest three are kept. That leaves
		// at least two of the five indices free, so the loop below always ends.
		mPlayedList.add( mRandomTrackInt );

		if( mPlayedList.size() > 3 )
			mPlayedList.remove();

		mTrackChecker = false;
		do{
			mTrackChecker = true;
			// nextInt(length - 1) yields 0 to 4, and the switch below maps each of those to one of
			// five game tracks.
			mRandomTrackInt = Functions.RandomGenerator.nextInt( mGameTrackList.length - 1 );
			for( int EachTrackInt : mPlayedList ){
				if( EachTrackInt == mRandomTrackInt )
					mTrackChecker = false;
			}
		} while( !mTrackChecker );

		switch( mRandomTrackInt ){
			case 0: mMediaPlayer = MediaPlayer.create( mMainEngine.mContext.getApplicationContext(), R.raw.the_art_of_murder );
				break;
			case 1: mMediaPlayer = MediaPlayer.create( mMainEngine.mContext.getApplicationContext(), R.raw.dark_rain );
				break;
			case 2: mMediaPlayer = MediaPlayer.create( mMainEngine.mContext.getApplicationContext(), R.raw.burning_worlds );
				break;
			case 3: mMediaPlayer = MediaPlayer.create( mMainEngine.mContext.getApplicationContext(), R.raw.a_plague_is_rising );
				break;
			case 4: mMediaPlayer = MediaPlayer.create( mMainEngine.mContext.getApplicationContext(), R.raw.heart_failure );
				break;
		}

		if (Settings.mMusicSwitch)
			mMediaPlayer.start();
	}
}
