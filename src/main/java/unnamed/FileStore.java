package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/** Crash reporting's per-session metadata files, written as UTF-8 JSON. */
public final class FileStore {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public final Directories directories;

    public FileStore(File root) {
        this.directories = new Directories(root);
    }

    /** Writes the keys as one JSON object to "keys", or "internal-keys" for the SDK's own. */
    public final void writeUserData(String sessionId, Map keys, boolean isInternal) {
        File file = directories.sessionFile(sessionId, isInternal ? "internal-keys" : "keys");
        BufferedWriter writer = null;
        try {
            String json = new JSONObject(keys).toString();
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CHARSET));
            writer.write(json);
            writer.flush();
        } catch (Exception e) {
            Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e);
            deleteFile(file);
        } finally {
            CoroutineUtils.closeQuietly(writer, "Failed to close key/value metadata file.");
        }
    }

    /**
     * Nothing is written for this message: the stale file is removed so no old state is read, and
     * the message is logged.
     */
    public static void writeMessage(File file, String message) {
        deleteFile(file);
        Log.d("FirebaseCrashlytics", message);
    }

    /** {"rolloutsState": [...]}, each rollout as JSON (maps become objects). */
    public static String serializeRollouts(List rollouts) throws JSONException {
        return new JSONObject().put("rolloutsState", new JSONArray(rollouts)).toString();
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    /** Session files live in <root>/sessions/<session id>/. */
    public static final class Directories {
        public final File root;

        public Directories(File root) {
            this.root = root;
        }

        public final File sessionFile(String sessionId, String fileName) {
            File dir = new File(new File(root, "sessions"), sessionId);
            dir.mkdirs();
            return new File(dir, fileName);
        }
    }
}
