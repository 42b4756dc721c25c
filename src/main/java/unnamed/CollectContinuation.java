/*
 * Holds the suspended state of a CollectingFlow.collect call. invokeSuspend stores the resumed
 * result, sets the sign bit of label, and re-enters owner.collect with a null collector and itself
 * as the continuation.
 */
package unnamed;

public final class CollectContinuation extends ContinuationBase {
    public final CollectingFlow owner;
    public Object capturedState;
    public Object result;
    public int label;
    public FlowCollector collector;

    public CollectContinuation(CollectingFlow collectingFlow, Continuation completion) {
        super(completion);
        this.owner = collectingFlow;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
