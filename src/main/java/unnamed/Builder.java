package unnamed;

import android.content.Context;

/**
 * Two roles: a JSON text sink (append, toString) and the music request (music, position, start).
 */
public final class Builder {

    // --- JSON text sink role (made as new Builder(1)): accumulates the text JsonWriter writes ---
    public final StringBuilder text = new StringBuilder();

    public final void append(String part) {
        text.append(part);
    }

    @Override
    public final String toString() {
        return text.toString();
    }

    // --- Music request role ---
    public int mode;
    /** The track; MusicNotifier.createBuilder fills it. */
    public MusicInfo music;
    /** Start offset in ms. */
    public int position;

    public Builder(int mode) {
        this.mode = mode;
    }

    /** Plays the track from position on the notifier's executor, as MainActivity.onResume does. */
    public final void start(Context context) {
        MusicNotifier notifier = MusicNotifier.getInstance();
        PlaybackTask task = new PlaybackTask(notifier, music, position, context.getApplicationContext());
        synchronized (notifier) {
            notifier.ensureExecutor();
            notifier.executor.execute(task);
        }
    }
}
