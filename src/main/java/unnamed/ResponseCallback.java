package unnamed;

/** The answer of an ExecutorCall, delivered on the main thread. */
public interface ResponseCallback {
    void onResponse(ExecutorCall call, CallResponse response);

    void onFailure(ExecutorCall call, Throwable t);
}
