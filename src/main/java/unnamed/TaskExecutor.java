package unnamed;

import java.util.concurrent.Executor;

/** An Executor that hands tasks on to its delegate executor. */
public final class TaskExecutor implements Executor {
    /** The delegate that runs every task. */
    public final Executor executor;

    public TaskExecutor(final Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void execute(final Runnable task) {
        this.executor.execute(task);
    }
}
