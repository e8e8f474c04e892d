package com.telvorio.pandemic.engine;

import unnamed.PrefsManager;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Crude anti-cheat: keeps a random string in the shared preferences
 * that the saved game data is checked against.
 */
public class AntiCheatEngine {

    private static final String MD5ChecksumName = "game_save_string";
    public static boolean mDoNotSave = false;

    public static String getSaveDataRandomString() {
        return PrefsManager.getString(MD5ChecksumName);
    }
    public static void setNewRandomString() {
            mDoNotSave = true;

        Random r = new SecureRandom();
        // Random value in [0, 2^130) written in base 32, so at most 26 characters long; it
        // replaces any earlier string under this key.
        PrefsManager.saveString(MD5ChecksumName,
                new BigInteger(130, r).toString(32));
    }
}
