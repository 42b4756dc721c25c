package unnamed;

/** Sends session events for an app; holds the collaborators it is built with. */
public final class SessionEventPublisher {
    public final AppInstance app;
    public final AppHandle handle;
    public final SessionRepository repository;
    public final ProviderAdapter transport;
    public final DispatcherHolder dispatcher;

    public SessionEventPublisher(final AppInstance app, final AppHandle handle, final SessionRepository repository, final ProviderAdapter transport, final DispatcherHolder dispatcher) {
        this.app = app;
        this.handle = handle;
        this.repository = repository;
        this.transport = transport;
        this.dispatcher = dispatcher;
    }
}
