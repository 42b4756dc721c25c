package unnamed;

import kotlin.Result;

/**
 * A coroutine of its own (a job): the completion its body's frames resume at the end. A failure goes
 * to onError; one that onError does not handle stays in outcome for whoever reads it.
 */
public abstract class BaseTask implements Continuation {
    public final Environment context;
    /** The body's value, or a kotlin.Result.Failure; null until finished. */
    public Object outcome;

    /** The flag (start at once or queued) is not read: the task's body is run by its caller. */
    public BaseTask(Environment environment, boolean queueTask) {
        this.context = environment;
    }

    @Override
    public final void resumeWith(Object result) {
        outcome = result;
        if (result instanceof Result.Failure) {
            onError(((Result.Failure) result).exception);
        }
    }

    /** A failure of the task; true when it was handled here. */
    public boolean onError(Throwable error) {
        return false;
    }
}
