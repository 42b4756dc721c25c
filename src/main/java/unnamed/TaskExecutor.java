package unnamed;

/** An Executor that hands tasks on to its delegate executor. */
public final class TaskExecutor {
}
