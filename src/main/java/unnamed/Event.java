package unnamed;

import android.content.Context;

/** One sound-effect request: screenName holds the raw resource id of the sound. */
public final class Event {
    public int screenName;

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
            Integer sample = dispatcher.sounds.get(screenName);
            if (sample == null) {
                sample = dispatcher.pool.load(context.getApplicationContext(), screenName, 1);
                dispatcher.sounds.put(screenName, sample);
            }
            dispatcher.play(sample);
        }
    }
}
