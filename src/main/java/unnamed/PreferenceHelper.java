package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens the app's preference files and reads the stored options. */
public final class PreferenceHelper {

    /**
     * Opens the named private preferences so they are loaded before any view work. A temporary
     * file (clear = TRUE, "noc_temps") starts each launch empty.
     */
    public static SharedPreferences prepare(String fileName, Boolean clear, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (clear) {
            prefs.edit().clear().apply();
        }
        return prefs;
    }

    /** The stored language name as written ("English" or "Japanese"); English when unset. */
    public static String getLanguage(SharedPreferences prefs) {
        return prefs.getString("noc_language", "English");
    }
}
