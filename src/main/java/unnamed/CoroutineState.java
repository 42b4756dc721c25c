/*
 * Stores a resumed value and sets the label's top bit, then passes this state back into
 * CoroutineUtils.resume.
 */
package unnamed;

public final class CoroutineState extends ContinuationBase {
    public Throwable exception;
    public int label;
    public Object result;

    public CoroutineState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The OR keeps the lower label bits intact and only adds the sign bit.
        this.label |= Integer.MIN_VALUE;
        return CoroutineUtils.resume(null, null, null, this);
    }
}
