/*
 * Saves the running level to one file in external storage with Java object streams and reads it
 * back into public fields. saveLevel writes a fixed sequence of 20 objects and loadLevel reads
 * them back in the same order, casting each, so the two sequences must change together. The
 * constructor sets the static saveDirectory, so it must run before either method. loadLevel only
 * fills fields, while applying them to the game is left to callers; the one exception is the
 * planet name it writes straight into GameView.level.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SaveManager {
    
    public static String saveDirectory;
    public static String saveFileName = "saveData.sav";
    private GameView game;
    public static int version = 0;
    /**
     * Whitelist used by loadLevel. Strings need no entry because they are stored without a class
     * descriptor, and java.lang.Number is listed because Double and Integer name it as their
     * superclass.
     */
    private static final List<String> SAVED_TYPES = Arrays.asList("java.util.ArrayList", "java.util.HashMap",
	    "java.lang.Boolean", "java.lang.Double", "java.lang.Integer", "java.lang.Number");
    public ArrayList<ArrayList<String>> countryStats = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<ArrayList<Integer>>> countryNeighbors = new ArrayList<ArrayList<ArrayList<Integer>>>();
    public ArrayList<Boolean> airRouteFlags;
    public ArrayList<Boolean> seaRouteFlags;
    public ArrayList<Double> countryActionCosts;
    public ArrayList<Double> abilityCosts;
    public double startOffset;
    public static Map<String, Boolean> triggeredEvents;
    public static String score;
    public static String victoryPoints;
    public double peakInfection;
    public double day;
    public int difficulty;
    public String planetName;
    public String mutations;
    public ArrayList<String> messages;
    public ArrayList<Boolean> boolFlags = new ArrayList<Boolean>();
    public ArrayList<Double> bonusValues;

    public SaveManager(GameView g) {
	game = g;
	saveDirectory = Environment.getExternalStorageDirectory()
		.getAbsolutePath() + File.separator + "examplestudio/"
		+ "Universe Pandemic/";
    }

    public void saveLevel() throws IOException {
	// When SaveGame.newSave is true nothing is written at all.
	if (!SaveGame.newSave) {
	    ArrayList<ArrayList<Object>> lands = new ArrayList<ArrayList<Object>>();
	    ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();

	    ArrayList<Boolean> airRoutes = new ArrayList<Boolean>();
	    ArrayList<Boolean> seaRoutes = new ArrayList<Boolean>();

	    // The six stat strings and three neighbour lists per country go in a fixed order, and list
	    // positions follow level.countries, which loadLevel's readers rely on.
	    for (Country c : GameView.level.countries) {
		ArrayList<String> d = new ArrayList<String>();
		ArrayList<Object> l = new ArrayList<Object>();
		d.add(String.valueOf(c.naturalResistance));
		d.add(String.valueOf(c.population));
		d.add(String.valueOf(c.infectedCount));
		d.add(String.valueOf(c.cureProgress));
		d.add(String.valueOf(c.isInfected));
		d.add(String.valueOf(c.isDevelopingCure));

		l.add(c.landNeighbors);
		l.add(c.seaNeighbors);
		l.add(c.airNeighbors);
		lands.add(l);
		data.add(d);
		airRoutes.add(c.hasAirRoutes);
		seaRoutes.add(c.hasSeaRoutes);
	    }
	    
	    AppUtils.ensureDirectory(saveDirectory);
	    String saveTo = saveDirectory + saveFileName;

	    ArrayList<Double> costSave = new ArrayList<Double>();

	    for (CountryInfoBox info : GameView.level.infoBoxes.abilityButtons) {
		costSave.add(info.cost);
	    }

	    ArrayList<Double> abSave = new ArrayList<Double>();

	    for (AbilityButton button : GameView.level.abilityWindow.abilities) {
		abSave.add(button.cost);
	    }

	    // Opened outside the try, so a failure to open propagates directly without the log line.
	    FileOutputStream fos = new FileOutputStream(saveTo);
	    ObjectOutputStream out = null;

	    try {
		out = new ObjectOutputStream(fos);
		// The first object is the save key that loadLevel compares before reading anything else.
		out.writeObject(SaveGame.getSaveString());
		out.writeObject(String.valueOf(GameView.level.planetName));
		out.writeObject(
			String.valueOf(GameView.level.panel.getVictoryPoints()));
		out.writeObject(
			String.valueOf(GameView.level.scoreDisplay.getScore()));
		out.writeObject(data);
		out.writeObject(lands);
		out.writeObject(GameScreen2.flags);
		out.writeObject(GameView.level.news.messages);
		out.writeObject(GameView.level.hudBar.day);
		out.writeObject(game.virus.mutations);
		out.writeObject(costSave);
		out.writeObject(abSave);
		out.writeObject(airRoutes);
		out.writeObject(seaRoutes);
		out.writeObject(GameView.level.rates.startOffset);
		out.writeObject(GameView.level.eventManager.bonusValues);
		out.writeObject(GameView.level.eventManager.triggeredEvents);
		out.writeObject(GameScreen2.difficulty);
		out.writeObject(GameView.level.rates.peakInfection);
		out.writeObject(game.currentPlanet);
	    } catch (Exception e) {
		DebugLog.log("Error in saveLevel, cannot save.");
		e.printStackTrace();
		// Any failure is logged and rethrown wrapped as an IOException.
		throw new IOException(e);
	    } finally {
		// Closing the object stream also closes fos; fos is closed alone only when the
		// ObjectOutputStream constructor itself failed.
		if (out != null) out.close();
		else fos.close();
	    }
	}
    }

	    @SuppressWarnings({ "unchecked"})
    public boolean loadLevel() {
	
	String loadFrom = saveDirectory + saveFileName;
	boolean readFromFile = false;
	FileInputStream fis = null;
	ObjectInputStream in = null;

	// A missing file returns false without opening anything.
	if (!AppUtils.fileExists(loadFrom)) {
	    return false;
	}

	try {
	    fis = new FileInputStream(loadFrom);
	    // Only the types that saveLevel writes are read back.
	    in = new ObjectInputStream(fis) {
		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
		    // Any class not in SAVED_TYPES is rejected with InvalidClassException, which the catch
		    // below turns into a false result.
		    if (!SAVED_TYPES.contains(desc.getName())) throw new InvalidClassException(desc.getName());
		    return super.resolveClass(desc);
		}
	    };
	    String save = (String) in.readObject();
	    // The stored key must equal the current SaveGame.getSaveString(); a mismatch, or a
	    // matching empty key, closes the stream and returns false.
	    if (save.equals(SaveGame.getSaveString())){
		if (save.equals("")){
		    in.close();
		}else{
		    // Unlike the other values, the level's planet name is applied immediately;
		    // victoryPoints, score and triggeredEvents are static and shared by all instances.
		    GameView.level.planetName = (String) in.readObject();
		    victoryPoints = (String) in.readObject();
		    score = (String) in.readObject();
		    countryStats = (ArrayList<ArrayList<String>>) in.readObject();
		    countryNeighbors = (ArrayList<ArrayList<ArrayList<Integer>>>) in.readObject();
		    boolFlags  = (ArrayList<Boolean>) in.readObject();
		    messages = (ArrayList<String>) in.readObject();
		    day = (double) in.readObject();
		    mutations = (String) in.readObject();
		    countryActionCosts = (ArrayList<Double>) in.readObject();
		    abilityCosts = (ArrayList<Double>) in.readObject();
		    airRouteFlags = (ArrayList<Boolean>) in.readObject();
		    seaRouteFlags = (ArrayList<Boolean>) in.readObject();
		    startOffset = (double) in.readObject();
		    bonusValues = (ArrayList<Double>) in.readObject();
		    triggeredEvents = (Map<String, Boolean>) in.readObject();
		    difficulty = (int) in.readObject();
		    peakInfection = (double) in.readObject();
		    planetName = (String) in.readObject();
		    
		    in.close();
		    // Set to true only after all 20 objects have been read and cast.
		    readFromFile = true;
		}
	    }else{
		in.close();
	    }
	} catch (Exception e) {
	    DebugLog.log("Unable to load.");
	    e.printStackTrace();
	    readFromFile = false;
	    try {
		// Closing the object stream closes fis too, so fis is closed directly only when the
		// ObjectInputStream was never built.
		if (in != null) {
		    in.close();
		} else if (fis != null) {
		    fis.close();
		}
	    } catch (IOException e1) {
		e1.printStackTrace();
	    }
	    
	}

	return readFromFile;

    }

}
