package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.UUID;

/**
 * The analytics front end's task queue (enqueue) and its state. Stand-in for the measurement
 * service, which can't be had: the tasks record what they are told here and answer from it.
 */
public final class AnalyticsWrapper {
    /** Raised on each locally generated event id. */
    public long eventIdCounter;
    public final String appId;
    public final String instanceId = UUID.randomUUID().toString();
    public String screenName;
    public String screenClass;
    public int maxUserProperties = 25;
    /** Logged events: bundles of "origin", "name", "params". */
    public final ArrayList<Bundle> events = new ArrayList<Bundle>();
    /** Conditional user properties: bundles with at least "origin", "name", "value". */
    public final ArrayList<Bundle> properties = new ArrayList<Bundle>();
    public final HashSet<String> exposures = new HashSet<String>();
    public final Random random = new Random();
    /** Analytics collection on or off (set by AnalyticsSetTask). */
    public boolean collectionEnabled = true;
    private final Handler worker;

    public AnalyticsWrapper(Context context) {
        this.appId = context.getPackageName();
        HandlerThread thread = new HandlerThread("analytics");
        thread.setDaemon(true);
        thread.start();
        this.worker = new Handler(thread.getLooper());
    }

    /** Runs the task on the one worker thread, after the tasks queued before it. */
    public final void enqueue(Runnable task) {
        worker.post(task);
    }

    public final void logEvent(String origin, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        events.add(event);
    }

    /** Origin and name prefix match when null; internal names start with "_". */
    public final boolean matches(Bundle property, String origin, String namePrefix, boolean includeInternal) {
        String name = property.getString("name");
        return (origin == null || origin.equals(property.getString("origin")))
                && (namePrefix == null || name.startsWith(namePrefix))
                && (includeInternal || !name.startsWith("_"));
    }
}
