package unnamed;

/**
 * Runs a scheduled task and reports its outcome to the listener. Mode 0 runs once and reports
 * success or failure. Modes 1 (fixed delay) and 2 (fixed rate) repeat: only a failure is reported,
 * and it is rethrown so the schedule stops.
 */
public final class ListenerTask implements Runnable {
    public final Runnable task;
    public final TaskListener listener;
    public final int mode;

    public ListenerTask(final Runnable task, final TaskListener listener, final int mode) {
        this.task = task;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (RuntimeException e) {
            this.listener.setException(e);
            if (this.mode != 0) {
                throw e;
            }
            return;
        }
        if (this.mode == 0) {
            this.listener.set(null);
        }
    }
}
