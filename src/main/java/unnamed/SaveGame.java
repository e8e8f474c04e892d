package unnamed;

import java.math.BigInteger;
import java.util.Random;

public class SaveGame
{

    public static boolean newSave = false;

    /** retrieve saved string **/
    public static String getSaveString()
    {
        return PrefsManager.getString("game_save_string");
    }

    /** generate a random save key and store it **/
    public static void createSave()
    {
        // resetState clears this flag again.
        newSave = true;
        Random random = new Random();
        // 130 random bits in base 32 give a key of at most 26 characters.
        String newSaveName = new BigInteger(130, random).toString(32);
        PrefsManager.saveString("game_save_string", newSaveName);
    }

}
