package unnamed;

/** Reads the event store for the upload side. */
public final class EventStoreClient {
    public final EventStore store;

    public EventStoreClient(EventStore store) {
        this.store = store;
    }
}
