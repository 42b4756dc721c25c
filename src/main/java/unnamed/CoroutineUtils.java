package unnamed;

import com.prirelin.nocturne.R;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

/** Static helpers of several roles: coroutine resume, closeQuietly, the bundled music list. */
public final class CoroutineUtils {

    /**
     * Runs a flow's completion/catch action (a suspend kotlin Function3 of collector, cause and
     * continuation) with the cause it is handling. If the action fails with another error, cause is
     * added to that error as suppressed. Its frame, CoroutineState, keeps cause in exception and
     * re-enters with the action's outcome (label sign bit set, arguments null).
     */
    public static Object resume(Object collector, Object action, Object cause, Continuation cont) {
        CoroutineState frame;
        if (cont instanceof CoroutineState && (((CoroutineState) cont).label & Integer.MIN_VALUE) != 0) {
            frame = (CoroutineState) cont;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CoroutineState(cont);
        }
        try {
            if (frame.label == 0) {
                frame.exception = (Throwable) cause;
                frame.label = 1;
                Object outcome = ((kotlin.jvm.functions.Function3) action).invoke(collector, cause, frame);
                if (outcome == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                    return outcome;
                }
            } else {
                cause = frame.exception;
                kotlin.ResultKt.throwOnFailure(frame.result);
            }
        } catch (Throwable error) {
            if (cause != null && cause != error) {
                error.addSuppressed((Throwable) cause);
            }
            throw error;
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Closes c if it is not null; a failure is only logged with the message. */
    public static void closeQuietly(Closeable c, String message) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }

    /** The bundled tracks, one per map; titles in Japanese for "Japanese", else in English. */
    public static ArrayList<MusicInfo> getMusicList(String language) {
        boolean japanese = "Japanese".equals(language);
        ArrayList<MusicInfo> list = new ArrayList<>();
        list.add(new MusicInfo(japanese ? "\u30c9\u30e9\u30ad\u30e5\u30e9\u57ce" : "Dracula's Castle",
                R.raw.sotn_dracula_castle, "Michiru Yamane", "1997"));
        list.add(new MusicInfo(japanese ? "\u9006\u3055\u57ce" : "Inverted Castle",
                R.raw.sotn_inverted_castle, "Michiru Yamane", "1997"));
        return list;
    }
}
