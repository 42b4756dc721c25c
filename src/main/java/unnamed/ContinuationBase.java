package unnamed;

import kotlin.ResultKt;

/**
 * The frame of a suspend function. resumeWith runs invokeSuspend (which re-enters the function);
 * unless that suspends again, its value or error goes on to the completion.
 */
public abstract class ContinuationBase implements Continuation {
    public final CallerFrame completion;

    public ContinuationBase(CallerFrame completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public final void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable error) {
            outcome = ResultKt.createFailure(error);
        }
        completion.resumeWith(outcome);
    }
}
