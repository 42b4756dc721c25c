/*
 * Runnable that, when run, hands a ListenerTask wrapping task and listener to the owner's
 * executor.
 */
package unnamed;

public final class ExecutorTask implements Runnable {
    public final Runnable task;

    public final int mode;

    public final TaskListener listener;
    public final TaskExecutor owner;

    public ExecutorTask(TaskExecutor owner, Runnable task, TaskListener listener, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.task = task;
        this.listener = listener;
    }

    @Override

    public final void run() {
        // The mode passed to ListenerTask differs from this mode: 0 maps to 0, 1 to 2, and every
        // other value to 1.
        switch (mode) {
            case 0:
                owner.executor.execute(new ListenerTask(task, listener, 0));
                return;
            case 1:
                owner.executor.execute(new ListenerTask(task, listener, 2));
                return;
            default:
                owner
                        .executor
                        .execute(new ListenerTask(task, listener, 1));
        }
    }
}
