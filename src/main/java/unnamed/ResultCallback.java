package unnamed;

public abstract class ResultCallback {
    /**
     * Called with a result object and the ResultSink passed alongside it.
     */
    public abstract void onResult(Object obj, ResultSink target);
}
