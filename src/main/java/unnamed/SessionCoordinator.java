/*
 * Stores the five collaborators passed to its constructor in final public fields; it calls none of
 * them and checks nothing, so null arguments are kept as given.
 */
package unnamed;

/** Starts sessions; holds the collaborators it is built with. */
public final class SessionCoordinator {
    public final TimeSource timeSource;
    public final AppHandle app;
    public final SessionSettings settings;
    public final SessionDatastore datastore;
    public final SessionGenerator generator;

    public SessionCoordinator(final TimeSource timeSource, final AppHandle app, final SessionSettings settings, final SessionDatastore datastore, final SessionGenerator generator) {
        this.timeSource = timeSource;
        this.app = app;
        this.settings = settings;
        this.datastore = datastore;
        this.generator = generator;
    }
}
