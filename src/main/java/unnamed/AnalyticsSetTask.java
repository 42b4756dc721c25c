package unnamed;

/** Turns analytics collection on or off, in order with the wrapper's other tasks. */
public final class AnalyticsSetTask implements Runnable {
    public final AnalyticsWrapper analytics;
    public final Boolean enabled;

    public AnalyticsSetTask(AnalyticsWrapper analytics, Boolean enabled) {
        this.analytics = analytics;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        analytics.collectionEnabled = enabled;
    }
}
