/*
 * Filters analytics.properties like ListQueryTask, but the caller chooses includeInternal. Each
 * match adds one entry, keyed by its "name" string and holding its "value", to a single Bundle,
 * which is then sent to the receiver.
 */
package unnamed;

import android.os.Bundle;

/** Replies a bundle of user property name to value for the matching properties. */
public final class MapQueryTask implements Runnable {
    public final AnalyticsWrapper analytics;
    public final String origin;
    public final String namePrefix;
    public final boolean includeInternal;
    public final BundleReceiver receiver;

    public MapQueryTask(AnalyticsWrapper analytics, String origin, String namePrefix, boolean includeInternal, BundleReceiver receiver) {
        this.analytics = analytics;
        this.origin = origin;
        this.namePrefix = namePrefix;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        Bundle values = new Bundle();
        for (Bundle property : analytics.properties) {
            if (analytics.matches(property, origin, namePrefix, includeInternal)) {
                BundleReceiver.put(values, property.getString("name"), property.get("value"));
            }
        }
        // When nothing matches, an empty Bundle is still sent.
        receiver.send(values);
    }
}
