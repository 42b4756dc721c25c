package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** Mode 1 (the only one): loads the listed raw sounds into the dispatcher's pool. */
public final class LoadTask implements Runnable {
    public final ArrayList<Integer> soundIds;
    // The application context, so a closed splash screen is not kept alive by the loader.
    public final Context context;

    public LoadTask(int mode, ArrayList<Integer> soundIds, Context context) {
        this.soundIds = soundIds;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void run() {
        Dispatcher dispatcher = Dispatcher.instance;
        synchronized (dispatcher) {
            if (dispatcher.sounds == null) {
                dispatcher.initialize();
            }
            for (int id : soundIds) {
                if (!dispatcher.sounds.containsKey(id)) {
                    dispatcher.sounds.put(id, dispatcher.pool.load(context, id, 1));
                }
            }
        }
    }
}
