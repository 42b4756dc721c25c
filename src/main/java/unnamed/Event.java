package unnamed;

import android.content.Context;

/** One sound-effect request: soundResId holds the raw resource id of the sound. */
public final class Event {
    public int soundResId;

    /** Plays the sound unless the sound option is off; a sound not loaded yet is loaded first. */
    public final void send(Context context) {
        Dispatcher.ensureInstance();
        Dispatcher dispatcher = Dispatcher.instance;
        if (!dispatcher.enabled) {
            return;
        }
        synchronized (dispatcher) {
            if (dispatcher.sounds == null) {
                dispatcher.initialize();
            }
            Integer sample = dispatcher.sounds.get(soundResId);
            if (sample == null) {
                sample = dispatcher.pool.load(context.getApplicationContext(), soundResId, 1);
                dispatcher.sounds.put(soundResId, sample);
            }
            dispatcher.play(sample);
        }
    }
}
