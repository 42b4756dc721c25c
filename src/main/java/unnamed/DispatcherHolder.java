package unnamed;

/** The dispatcher session events are sent on; here it is only handed to the SessionEventPublisher. */
public final class DispatcherHolder {
}
