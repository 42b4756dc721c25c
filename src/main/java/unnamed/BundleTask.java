package unnamed;

import android.os.Bundle;

/** Mode 0 (the only one used): sets a conditional property, replacing one of the same name. */
public final class BundleTask implements Runnable {
    public final AnalyticsWrapper analytics;
    public final Bundle bundle;
    public final int mode;

    public BundleTask(AnalyticsWrapper analytics, Bundle bundle, int mode) {
        this.analytics = analytics;
        this.bundle = bundle;
        this.mode = mode;
    }

    @Override
    public final void run() {
        new EventTask(analytics, bundle.getString("name"), null, null, 1).run();
        analytics.properties.add(new Bundle(bundle));
    }
}
