package unnamed;

/** Hands the delegate call's answer to the user callback on the owner's callback executor. */
public final class DelegatingCallback {
    /** The ExecutorCall this callback answers for. */
    public final ExecutorCall owner;
    public final ResponseCallback callback;

    public DelegatingCallback(ExecutorCall owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void onResponse(CallResponse response) {
        owner.callbackExecutor.post(new CallbackTask(this, callback, response, 0));
    }

    public final void onFailure(Throwable t) {
        owner.callbackExecutor.post(new CallbackTask(this, callback, t, 1));
    }
}
