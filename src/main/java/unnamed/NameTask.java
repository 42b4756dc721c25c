/*
 * Adds the name to, or removes it from, the analytics wrapper's exposures each time it runs.
 */
package unnamed;

/** Mode 0 begins the ad unit's exposure, mode 1 ends it. */
public final class NameTask implements Runnable {
    public final AnalyticsWrapper analytics;
    public final String name;
    public final int mode;

    public NameTask(AnalyticsWrapper analytics, String name, int mode) {
        this.analytics = analytics;
        this.name = name;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Every mode other than 0, not only 1, takes the removal branch.
        if (mode == 0) {
            analytics.exposures.add(name);
        } else {
            analytics.exposures.remove(name);
        }
    }
}
