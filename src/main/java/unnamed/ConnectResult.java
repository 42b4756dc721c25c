package unnamed;

/** Outcome of a connect step: the plan, the plan to try next, and the failure if there was one. */
public final class ConnectResult {
    public final ConnectionPlan plan;
    public final ConnectionPlan nextPlan;
    public final Throwable throwable;

    /**
     * The int is a default-argument mask: bit 2 marks nextPlan as left out (null), the only form
     * callers use.
     */
    public ConnectResult(ConnectionPlan plan, Throwable throwable, int mask) {
        this.plan = plan;
        this.nextPlan = null;
        this.throwable = throwable;
    }
}
