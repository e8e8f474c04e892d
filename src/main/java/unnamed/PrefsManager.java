/*
 * A static wrapper over one private SharedPreferences file that holds settings, the money balance,
 * mod flags, per-name dead flags and tooltip flags. The constructor must run before any static
 * method, because it opens the file and caches the editor that every setter uses. On creation it
 * also loads the music, graphics and full-version flags. It seeds the money balance with 200 when
 * none is stored, and on the very first run calls SaveGame.createSave. Every setter commits
 * immediately and synchronously.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.telvorio.pandemic.MainActivity;

import java.util.ArrayList;

/**
 * Class used as an interface to the standard built in Android preferences.
 */
public class PrefsManager {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;
    public static boolean musicOn;
    public static boolean graphicsOn;
    public static boolean fullVersion;
    private static float modMoney;

    /**
     * Constructor.
     * 
     * @param activity
     */
    public PrefsManager(MainActivity activity) {
	prefs = activity.getApplicationContext().getSharedPreferences(
		"universePandemicSave", Context.MODE_PRIVATE);
	prefsEditor = prefs.edit();
	musicOn = prefs.getBoolean("music", true);
	graphicsOn = prefs.getBoolean("graphics", true);
	// The -1 default marks a missing key, so only the first run seeds 200 and a stored balance of
	// 0 is kept.
	if (prefs.getFloat("mod_money", -1) < 0) {
	    prefsEditor.putFloat("mod_money", 200);
	    prefsEditor.commit();
	}
	fullVersion = prefs.getBoolean("full_version", false);
	// A missing load_once key reads as false, so createSave runs once and then the flag blocks it
	// until the stored data are cleared.
	if (getBoolean("load_once") == false) {
	    SaveGame.createSave();
	    saveBoolean("load_once", true);
	}
    }

    /**
     * Persists the new state first, then resumes or pauses MusicPlayer to match it.
     */
    public static void toggleMusic() {
	musicOn = !musicOn;
	prefsEditor.putBoolean("music", musicOn);
	prefsEditor.commit();

	if (musicOn) {
	    MusicPlayer.resumePlayer();
	} else {
	    MusicPlayer.pausePlayer();
	}
    }

    /**
     * A missing key reads as false here, so the first toggle stores true; toggleFlag defaults to
     * true and stores false instead.
     */
    public static void toggleSetting(String id) {
	boolean set = getBoolean(id);
	set = !set;
	prefsEditor.putBoolean(id, set);
	prefsEditor.commit();
    }

    public static boolean getBoolean(String id) {
	return prefs.getBoolean(id, false);
    }

    /**
     * Save a max value (already set values will not be overwritten if the new
     * value is smaller)
     * 
     * @param key
     * @param value
     */
    public static void saveMaxFloat(String key, double value) {
	// A missing key counts as 0, so zero or negative values are never stored; the value is
	// narrowed to float.
	if (value > prefs.getFloat(key, 0)) {
	    prefsEditor.putFloat(key, (float) value);
	    prefsEditor.commit();
	}
    }
    
    public static void saveInt(String key, int value) {
	prefsEditor.putInt(key, value);
	prefsEditor.commit();
    }
    


    public static void saveString(String key, String value) {
	prefsEditor.putString(key, value);
	prefsEditor.commit();
    }

    public static void saveBoolean(String key, boolean value) {
	prefsEditor.putBoolean(key, value);
	prefsEditor.commit();
    }
    
    /**
     * Marks every listed tooltip as seen in a single commit.
     */
    public static void setTooltipsSeen() {
	prefsEditor.putBoolean("grace_tooltip", true);
	prefsEditor.putBoolean("natural_resis_tooltip", true);
	prefsEditor.putBoolean("viruspointsmoneyday_tooltip", true);
	prefsEditor.putBoolean("countryconnectionremoved_tooltip", true);
	prefsEditor.putBoolean("countrytoohard_tooltip", true);
	prefsEditor.putBoolean("abilitywindow_tooltip", true);
	prefsEditor.putBoolean("curehasbeendeveloped_tooltip", true);
	prefsEditor.putBoolean("grace_expiered", true);
	prefsEditor.putBoolean("random_spill_tooltip", true);
	prefsEditor.putBoolean("first_infection_tooltip", true);
	prefsEditor.putBoolean("cure_is_being_developed", true);
	prefsEditor.putBoolean("country_is_dead", true);
	prefsEditor.putBoolean("modification_active", true);
	prefsEditor.putBoolean("gaarg_aid", true);
	prefsEditor.putBoolean("gaarg_strike_tooltip", true);
	
	prefsEditor.commit();
    }

    public static void toggleFlag(String idString) {
	boolean value = prefs.getBoolean(idString, true);
	prefsEditor.putBoolean(idString, !value);
	prefsEditor.commit();
    }

    public static boolean hasKey(String key) {
	return prefs.contains(key);
    }

    public static String getString(String key) {
	return prefs.getString(key, "");
    }

    public static int getInt(String key) {
	return prefs.getInt(key, 0);
    }

    /**
     * The list follows the order of PlanetScreen.PLANET_NAMES, and names with no stored value give
     * 0.
     */
    public static ArrayList<Float> getFloatValues() {
	ArrayList<Float> values = new ArrayList<Float>();
	for (String name : PlanetScreen.PLANET_NAMES) {
	    values.add(prefs.getFloat(name, 0));
	}
	return values;
    }

    public static boolean isDead(String name) {
	return prefs.getBoolean(name + "_is_dead", false);
    }

    public static void markDead(String name) {
	prefsEditor.putBoolean(name + "_is_dead", true);
	prefsEditor.commit();
    }
    
    public static void setMoney(float value) {
	prefsEditor.putFloat("mod_money", value);
	prefsEditor.commit();
    }

    public static float getMoney() {
	return prefs.getFloat("mod_money", 0);
    }

    public static void addMoney(float money) {
	// Reads the stored balance each time; modMoney is only scratch space shared by addMoney and
	// spendMoney.
	modMoney = prefs.getFloat("mod_money", 0);
	prefsEditor.putFloat("mod_money", modMoney + money);
	prefsEditor.commit();
    }

    public static void spendMoney(float money) {
	modMoney = prefs.getFloat("mod_money", 0);
	// The balance is clamped at zero: a balance of 50 minus 80 stores 0.
	if (modMoney - money < 0) {
	    prefsEditor.putFloat("mod_money", 0);
	} else {
	    prefsEditor.putFloat("mod_money", modMoney - money);
	}
	prefsEditor.commit();
    }

    @SuppressLint("UseSparseArrays")
    public static boolean isModActive(String mod) {
	return prefs.getBoolean("MOD_" + mod, false);
    }

    public static boolean isModSet(String mod) {
	return prefs.getBoolean("MOD_" + mod + "_SET", false);
    }

    public static void setModSet(String mod, boolean set) {
	prefsEditor.putBoolean("MOD_" + mod + "_SET", set);
	prefsEditor.commit();
    }

    public static void activateMod(String mod) {
	prefsEditor.putBoolean("MOD_" + mod, true);
	prefsEditor.commit();
    }

    /**
     * Clears both the active and the set flag for every name in ModItem.modNames, with one commit
     * at the end.
     */
    public static void resetMods() {
	for (String mn : ModItem.modNames) {
	    prefsEditor.putBoolean("MOD_" + mn, false);
	    prefsEditor.putBoolean("MOD_" + mn + "_SET", false);
	}
	prefsEditor.commit();
    }

}
