package unnamed;

public final class ExecutorTask implements Runnable {
    public final Runnable task;

    public final int mode;

    public final TaskListener listener;
    public final TaskExecutor owner;

    public ExecutorTask(TaskExecutor taskExecutor, Runnable runnable, TaskListener taskListener, int i) {
        this.mode = i;
        this.owner = taskExecutor;
        this.task = runnable;
        this.listener = taskListener;
    }

    @Override

    public final void run() {
        int action = this.mode;
        TaskListener listener = this.listener;
        Runnable task = this.task;
        TaskExecutor owner = this.owner;
        // Only queues work; the task itself runs later on owner.executor. Mode 0 maps to
        // ListenerTask mode 0, mode 1 to mode 2, and any other mode to mode 1.
        switch (action) {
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
