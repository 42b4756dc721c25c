/*
 * Reads one field of an AnalyticsWrapper, chosen by mode when the task runs, and passes it to the
 * receiver's reply.
 */
package unnamed;

/** Replies mode 0 the instance id, 1 the app id, 2 a new event id, 3 the screen name, 4 its class. */
public final class ValueQueryTask implements Runnable {
    public final AnalyticsWrapper analytics;
    public final BundleReceiver receiver;
    public final int mode;

    public ValueQueryTask(AnalyticsWrapper analytics, BundleReceiver receiver, int mode) {
        this.analytics = analytics;
        this.receiver = receiver;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                receiver.reply(analytics.instanceId);
                return;
            case 1:
                receiver.reply(analytics.appId);
                return;
            case 2:
                // Draws from the wrapper's random source on each run, so each run replies with a
                // newly drawn number rather than a stored one.
                receiver.reply(analytics.random.nextLong());
                return;
            case 3:
                receiver.reply(analytics.screenName);
                return;
            // Any mode other than 0 to 3, negative ones included, falls here and replies the
            // screen class.
            default:
                receiver.reply(analytics.screenClass);
        }
    }
}
