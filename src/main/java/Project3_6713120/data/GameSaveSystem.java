/*
 * Writes a SaveData object to a per-slot file with Java serialization, reads it back through a
 * class filter, and deletes slot files. A slot maps to SAVE_DIR + slotName + EXT, so "slot1"
 * becomes the file slot1.sav in the saves folder.
 */
package Project3_6713120.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GameSaveSystem {
    public static final String SAVE_DIR = "src/main/java/Project3_6713120/saves/";
    public static final String EXT = ".sav";
    /**
     * Lets deserialization create classes from this project's packages and from java and javax,
     * and rejects every other class.
     */
    private static final ObjectInputFilter SAVE_FILTER =
            ObjectInputFilter.Config.createFilter("Project3_6713120.**;java.**;javax.**;!*");

    public static boolean saveGame(String slotName, SaveData data) {
        try { 
            // Creates the folder when it is missing. The result is ignored because mkdirs returns
            // false when the folder already exists.
            new File(SAVE_DIR).mkdirs();
            data.updateTimestamp();
            try (FileOutputStream out = new FileOutputStream(SAVE_DIR + slotName + EXT);
                    ObjectOutputStream oos = new ObjectOutputStream(out)) {
                oos.writeObject(data);
            }
            return true;
        } catch (Exception e) { e.printStackTrace(); return false; }
    }

    public static SaveData loadGame(String slotName) {
        try (FileInputStream in = new FileInputStream(SAVE_DIR + slotName + EXT);
                ObjectInputStream ois = new ObjectInputStream(in)) {
            // Set before readObject so the filter covers every object in the stream. A rejected
            // class, a missing file and a wrong type all end up as null.
            ois.setObjectInputFilter(SAVE_FILTER);
            return (SaveData) ois.readObject();
        } catch (Exception e) { return null; }
    }

    public static boolean deleteGame(String slotName) {
        File f = new File(SAVE_DIR + slotName + EXT);
        return f.exists() && f.delete();         
    }
}
