/*
 * Filters analytics.properties with matches() for the origin and name prefix, passing true in the
 * slot MapQueryTask calls includeInternal. It copies each match into a new Bundle and replies the
 * list, which is empty when nothing matches.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/** Replies the conditional properties of the origin whose names start with the prefix. */
public final class ListQueryTask implements Runnable {
    public final AnalyticsWrapper analytics;
    public final String origin;
    public final String namePrefix;
    public final BundleReceiver receiver;

    public ListQueryTask(AnalyticsWrapper analytics, String origin, String namePrefix, BundleReceiver receiver) {
        this.analytics = analytics;
        this.origin = origin;
        this.namePrefix = namePrefix;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        ArrayList<Bundle> list = new ArrayList<Bundle>();
        for (Bundle property : analytics.properties) {
            if (analytics.matches(property, origin, namePrefix, true)) {
                // The copy means additions or removals on a replied bundle leave the stored
                // property's own map as it was.
                list.add(new Bundle(property));
            }
        }
        receiver.reply(list);
    }
}
