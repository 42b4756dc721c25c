package unnamed;

import android.os.Bundle;

/**
 * Mode 0 logs the event (origin, name, params). Mode 1 clears the conditional property named by the
 * first string and, when a clear-event name is given, logs that event with the params.
 */
public final class EventTask implements Runnable {
    public final AnalyticsWrapper analytics;
    public final String first;
    public final String second;
    public final Bundle params;
    public final int mode;

    public EventTask(AnalyticsWrapper analytics, String first, String second, Bundle params, int mode) {
        this.analytics = analytics;
        this.first = first;
        this.second = second;
        this.params = params;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                analytics.logEvent(first, second, params);
                return;
            default:
                for (int i = analytics.properties.size() - 1; i >= 0; i--) {
                    if (first.equals(analytics.properties.get(i).getString("name"))) {
                        analytics.properties.remove(i);
                    }
                }
                if (second != null) {
                    analytics.logEvent(null, second, params);
                }
        }
    }
}
