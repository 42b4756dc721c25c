package unnamed;

/** Holds the current session; here it is only handed to the SessionEventPublisher. */
public final class SessionRepository {
}
