package unnamed;

import android.util.Log;

/** Warning logger of the now-playing bar; base type of the transport Transformer. */
public class Logger2 {

    /** Logs the warning and lets the caller go on. */
    public static void report(String message) {
        Log.w("Logger2", message);
    }
}
