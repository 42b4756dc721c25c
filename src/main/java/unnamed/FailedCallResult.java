/*
 * ConnectionPlan for a call already known to have failed. connect and connectSecure both return
 * the same ConnectResult, built once in the constructor around the error. isReady is always false,
 * and retry, complete and cancel each throw IllegalStateException.
 */
package unnamed;

public final class FailedCallResult implements ConnectionPlan {
    public final ConnectResult result;

    public FailedCallResult(Throwable error) {
        this.result = new ConnectResult(this, error, 2);
    }

    @Override
    public final ConnectionPlan retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final PooledConnection complete() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public final ConnectResult connect() {
        return this.result;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final ConnectResult connectSecure() {
        return this.result;
    }

    @Override
    public final boolean isReady() {
        return false;
    }
}
