/*
 * Static sound registry for the game. init() must run before playSound(), because it creates the
 * pool and audio manager, reads the saved preference and loads every sound. playSound() plays a
 * loaded sound at the music stream's current volume and appends the stream ID to playingStreams.
 * It then schedules a StopSoundTask, which after three seconds stops whichever stream is at the
 * head of that list. Stops therefore happen in play order, one per play.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.telvorio.pandemic.R;

import java.util.HashMap;
import java.util.Vector;

public class SoundManager {

    private static Context context;

    /**
     * Lists the sound constants loaded by loadSounds(); playSound() ignores any other number.
     */
    private static Vector<Integer> loadedSounds = new Vector<Integer>();

    static SoundPool soundPool;
    private static HashMap<Integer, Integer> soundIds;

    private static AudioManager audioManager;

    /**
     * Queue of stream IDs in play order, shared with StopSoundTask, which removes from the front.
     */
    static Vector<Integer> playingStreams = new Vector<Integer>();
    /**
     * On Android, a Handler made with no arguments binds to the Looper of the thread that loads
     * this class.
     */
    private static Handler handler = new Handler();

    // Sounds
    public static int SOUND_DEATH_BEAM = 1;
    public static int SOUND_STRIKESHIP_BOOST = 2;
    public static int SOUND_DROP_SHIP = 3;
    public static int SOUND_BOMB_HATCH_OPENING = 4;
    public static int SOUND_NEW_INFECTED_AREA = 5;
    public static int SOUND_MOTHERSHIP_FADE_OUT = 6;
    public static int SOUND_MOTHERSHIP_BOMB_EXPLOSION = 7;
    public static int SOUND_CASH_REGISTER = 8;
    public static int SOUND_NOTIFICATION = 9;
    public static int SOUND_STRIKESHIP_BOMB_EXPLOSION = 10;

    public static boolean soundEffectsEnabled = true;

    public static void toggleSoundEffects() {
        soundEffectsEnabled = !soundEffectsEnabled;
        // Flips the flag and saves it under the same key that init() reads.
        PrefsManager.saveBoolean("sound_effects_pref", soundEffectsEnabled);
    }

    // Plays a sound
    public static void playSound(int soundNum) {
        if (loadedSounds.contains(soundNum) && soundEffectsEnabled) {
            // Scales playback to the music stream's current setting; at 7 of 15, both channels
            // play at about 0.47.
            float streamVolume = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // Priority 1, no looping (0) and normal rate (1).
            int streamId = soundPool.play(soundIds.get(soundNum),
                    streamVolume, streamVolume, 1, 0, 1);

            playingStreams.add(streamId);

            // stops the first playing stream after a few seconds
            handler.postDelayed(new StopSoundTask(), 3000);
        }

    }

    /*
     * Initializes the sound pool and loads the game sounds, storing their IDs
     * in a hashmap.
     */
    @SuppressLint("UseSparseArrays")
    public static void init(Context gameContext) {

        // Assign local context variable to the one passed in
        context = gameContext;

        // Creates a SoundPool, letting max 20 sounds play at a time
        soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);

        // Stores sound IDs in the hash map for easy reference
        soundIds = new HashMap<Integer, Integer>();

        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        // Restores the saved on/off setting, overriding the field's default of true.
        soundEffectsEnabled = PrefsManager.getBoolean("sound_effects_pref");

        loadSounds();

    }

    /**
     * Toggles sound on or off.
     *
     * @param enabled
     *            - Set to true to enable sound, false to disable.
     */
    public static void setSoundEffectsEnabled(boolean enabled) {
        // Saves the choice before applying it to the field.
        PrefsManager.saveBoolean("sound_effects_pref", enabled);
        soundEffectsEnabled = enabled;
    }

    /*
     * Loads sound files
     */
    private static void loadSounds() {
        // SoundPool.load returns at once while decoding continues in the background. A sound
        // listed here can therefore be played before its data is ready.
        loadedSounds.add(SOUND_DEATH_BEAM);
        soundIds.put(SOUND_DEATH_BEAM,
                soundPool.load(context, R.raw.sound_death_beam, 1));
        loadedSounds.add(SOUND_STRIKESHIP_BOOST);
        soundIds.put(SOUND_STRIKESHIP_BOOST,
                soundPool.load(context, R.raw.sound_strikeship_boost, 1));
        loadedSounds.add(SOUND_DROP_SHIP);
        soundIds.put(SOUND_DROP_SHIP,
                soundPool.load(context, R.raw.sound_drop_ship, 1));
        loadedSounds.add(SOUND_BOMB_HATCH_OPENING);
        soundIds.put(SOUND_BOMB_HATCH_OPENING,
                soundPool.load(context, R.raw.sound_bomb_hatch_opening, 1));
        loadedSounds.add(SOUND_NEW_INFECTED_AREA);
        soundIds.put(SOUND_NEW_INFECTED_AREA,
                soundPool.load(context, R.raw.sound_new_infected_area, 1));
        loadedSounds.add(SOUND_MOTHERSHIP_FADE_OUT);
        soundIds.put(SOUND_MOTHERSHIP_FADE_OUT,
                soundPool.load(context, R.raw.sound_mothership_fade_out, 1));
        loadedSounds.add(SOUND_MOTHERSHIP_BOMB_EXPLOSION);
        soundIds.put(SOUND_MOTHERSHIP_BOMB_EXPLOSION, soundPool.load(context,
                R.raw.sound_mothership_bomb_explosion, 1));
        loadedSounds.add(SOUND_CASH_REGISTER);
        soundIds.put(SOUND_CASH_REGISTER,
                soundPool.load(context, R.raw.sound_cash_register, 1));
        loadedSounds.add(SOUND_NOTIFICATION);
        soundIds.put(SOUND_NOTIFICATION,
                soundPool.load(context, R.raw.sound_notification, 1));
        loadedSounds.add(SOUND_STRIKESHIP_BOMB_EXPLOSION);
        soundIds.put(SOUND_STRIKESHIP_BOMB_EXPLOSION, soundPool.load(context,
                R.raw.sound_strikeship_bomb_explosion, 1));
    }

}
