package data.scripts.util;

import com.fs.starfarer.api.Global;

/**
 * The mod's text, looked up by key in the "BSF" category of data/strings/strings.json.
 */
public class BSF_stringsManager {
    private static final String CATEGORY = "BSF";

    public static String txt(String id) {
        return Global.getSettings().getString(CATEGORY, id);
    }
}
