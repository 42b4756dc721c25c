package unnamed;

/** Something that waits for the outcome of a suspend call: a caller's frame or the coroutine at the root. */
public interface CallerFrame {
    /**
     * Hands over the outcome: the value, or a kotlin.Result.Failure (made with
     * kotlin.ResultKt.createFailure) holding the error.
     */
    void resumeWith(Object result);
}
