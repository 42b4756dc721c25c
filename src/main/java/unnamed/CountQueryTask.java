package unnamed;

/** Mode 1 (the only one used): replies how many user properties the origin may set. */
public final class CountQueryTask implements Runnable {
    public final AnalyticsWrapper analytics;
    public final String origin;
    public final BundleReceiver receiver;
    public final int mode;

    public CountQueryTask(AnalyticsWrapper analytics, String origin, BundleReceiver receiver, int mode) {
        this.analytics = analytics;
        this.origin = origin;
        this.receiver = receiver;
        this.mode = mode;
    }

    @Override
    public final void run() {
        receiver.reply(analytics.maxUserProperties);
    }
}
