package unnamed;

/** A suspend function's frame whose completion is given as a CallerFrame. */
public abstract class SuspendFrame extends ContinuationBase {
    public SuspendFrame(CallerFrame completion) {
        super(completion);
    }
}
