/*
 * Maps AnalyticsInterface calls onto an AnalyticsWrapper by turning each call into a task placed
 * on its queue. Calls with no result return right after enqueueing. Calls that need a value create
 * a BundleReceiver, enqueue a query task that fills it, and block in await for a bounded time
 * before extracting the typed value. When nothing arrives in time, some methods substitute a
 * default: an empty list or map, 25 for the property count, or a locally made event id.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class SessionBinderStub implements AnalyticsInterface
{
    public final AnalyticsWrapper analytics;
    
    public SessionBinderStub(final AnalyticsWrapper analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void clearProperty(final String name, final String clearEventName, final Bundle bundle) {
        final AnalyticsWrapper analytics = this.analytics;
        // The final int selects the task variant: EventTask 1 here and 0 in logEvent; NameTask 0
        // in beginExposure and 1 in endExposure.
        analytics.enqueue(new EventTask(analytics, name, clearEventName, bundle, 1));
    }

    @Override
    public final String getCurrentName() {
        final BundleReceiver receiver = new BundleReceiver();
        final AnalyticsWrapper analytics = this.analytics;
        // ValueQueryTask's last argument picks the query: 0 in getInstanceId, 1 in getAppId, 2 in
        // generateEventId, 3 in getCurrentName, 4 in getCurrentClass.
        analytics.enqueue(new ValueQueryTask(analytics, receiver, 3));
        // Waits at most 500 ms; unlike generateEventId there is no fallback, so whatever extract
        // yields, null included, goes back to the caller.
        return (String)BundleReceiver.extract(String.class, receiver.await(500L));
    }

    @Override
    public final String getCurrentClass() {
        final BundleReceiver receiver = new BundleReceiver();
        final AnalyticsWrapper analytics = this.analytics;
        analytics.enqueue(new ValueQueryTask(analytics, receiver, 4));
        return (String)BundleReceiver.extract(String.class, receiver.await(500L));
    }

    @Override
    public final void setProperty(final Bundle bundle) {
        final AnalyticsWrapper analytics = this.analytics;
        analytics.enqueue(new BundleTask(analytics, bundle, 0));
    }

    @Override
    public final void endExposure(final String adUnitId) {
        final AnalyticsWrapper analytics = this.analytics;
        analytics.enqueue(new NameTask(analytics, adUnitId, 1));
    }

    @Override
    public final void beginExposure(final String adUnitId) {
        final AnalyticsWrapper analytics = this.analytics;
        analytics.enqueue(new NameTask(analytics, adUnitId, 0));
    }

    @Override
    public final long generateEventId() {
        final BundleReceiver receiver = new BundleReceiver();
        final AnalyticsWrapper analytics = this.analytics;
        analytics.enqueue(new ValueQueryTask(analytics, receiver, 2));
        final Long id = (Long)BundleReceiver.extract(Long.class, receiver.await(500L));
        if (id == null) {
            // No answer in time: fall back to a locally generated id
            final long seed = System.nanoTime() ^ System.currentTimeMillis();
            // The counter is incremented before use, so successive fallbacks from one wrapper add
            // different offsets; the sum wraps on long overflow.
            return new Random(seed).nextLong() + ++analytics.eventIdCounter;
        }
        return id;
    }

    @Override
    public final void logEvent(final String origin, final String name, final Bundle bundle) {
        final AnalyticsWrapper analytics = this.analytics;
        analytics.enqueue(new EventTask(analytics, origin, name, bundle, 0));
    }

    @Override
    public final List getPropertyList(final String origin, final String namePrefix) {
        final BundleReceiver receiver = new BundleReceiver();
        final AnalyticsWrapper analytics = this.analytics;
        analytics.enqueue(new ListQueryTask(analytics, origin, namePrefix, receiver));
        // List and map queries wait up to 5000 ms, the count query 10000 ms, and getAppId only 50
        // ms.
        final List list = (List)BundleReceiver.extract(List.class, receiver.await(5000L));
        if (list == null) {
            return Collections.EMPTY_LIST;
        }
        return list;
    }

    @Override
    public final int getMaxPropertyCount(final String origin) {
        final BundleReceiver receiver = new BundleReceiver();
        final AnalyticsWrapper analytics = this.analytics;
        analytics.enqueue(new CountQueryTask(analytics, origin, receiver, 1));
        final Integer count = (Integer)BundleReceiver.extract(Integer.class, receiver.await(10000L));
        if (count == null) {
            return 25;
        }
        return count;
    }

    @Override
    public final String getAppId() {
        final BundleReceiver receiver = new BundleReceiver();
        final AnalyticsWrapper analytics = this.analytics;
        analytics.enqueue(new ValueQueryTask(analytics, receiver, 1));
        // At 50 ms this is the shortest wait in the class, so getAppId is the first query to give
        // up.
        return (String)BundleReceiver.extract(String.class, receiver.await(50L));
    }

    @Override
    public final String getInstanceId() {
        final BundleReceiver receiver = new BundleReceiver();
        final AnalyticsWrapper analytics = this.analytics;
        analytics.enqueue(new ValueQueryTask(analytics, receiver, 0));
        return (String)BundleReceiver.extract(String.class, receiver.await(500L));
    }

    @Override
    public final Map getProperties(final String origin, final String namePrefix, final boolean includeAll) {
        final BundleReceiver receiver = new BundleReceiver();
        final AnalyticsWrapper analytics = this.analytics;
        analytics.enqueue(new MapQueryTask(analytics, origin, namePrefix, includeAll, receiver));
        final BaseBundle bundle = receiver.await(5000L);
        // Only Double, Long and String values are copied; a bundle holding a Long, a Boolean and a
        // String yields a two-entry map. A missing or empty bundle gives the immutable EMPTY_MAP.
        if (bundle != null && bundle.size() != 0) {
            final HashMap hashMap = new HashMap(bundle.size());
            for (final String key : bundle.keySet()) {
                final Object value = bundle.get(key);
                if (!(value instanceof Double) && !(value instanceof Long) && !(value instanceof String)) {
                    continue;
                }
                hashMap.put(key, value);
            }
            return hashMap;
        }
        return Collections.EMPTY_MAP;
    }
}
