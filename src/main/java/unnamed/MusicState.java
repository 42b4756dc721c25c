package unnamed;

import android.os.Handler;

/** Shared now-playing state that must not outlive the main screen. */
public final class MusicState {

    /** Drops the bar manager's pending timeouts and its current and next bars. */
    public static void reset() {
        Scope manager = Scope.getInstance();
        synchronized (manager.first) {
            ((Handler) manager.second).removeCallbacksAndMessages(null);
            manager.third = null;
            manager.fourth = null;
        }
    }
}
