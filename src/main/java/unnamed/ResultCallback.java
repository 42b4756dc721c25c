package unnamed;

public abstract class ResultCallback {
    /**
     * Called with a result object and the ResultSink passed alongside it.
     */
    public abstract void onResult(Object result, ResultSink target);

    /** The outcome of scheduling an event: null when it was queued, else the failure. */
    public abstract void onResult(Exception error);
}
