package unnamed;

import java.lang.ref.WeakReference;

/** A bar in the manager's queue; run() is its timeout, posted on the manager's Handler. */
public final class SnackbarEntry implements Runnable {
    public int duration;
    public final WeakReference<SnackbarRecord> callback;

    public SnackbarEntry(int duration, SnackbarRecord record) {
        this.duration = duration;
        this.callback = new WeakReference<>(record);
    }

    @Override
    public final void run() {
        Scope manager = Scope.getInstance();
        synchronized (manager.first) {
            if (manager.third == this || manager.fourth == this) {
                manager.cancel(this, 2);
            }
        }
    }
}
