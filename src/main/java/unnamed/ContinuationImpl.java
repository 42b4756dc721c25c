/*
 * Resumable frame for a flow collect call: it keeps the resumed result, saved locals and a label,
 * and re-enters flow.collect with itself.
 */
package unnamed;

public final class ContinuationImpl extends SuspendFrame {
    public Object result;

    public CollectingFlow savedFlow;
    public SavedCollector savedCollector;
    public int label;
    public final CollectingFlow flow;

    public ContinuationImpl(CollectingFlow flow, CallerFrame completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks the frame as resumed before collect receives it
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
