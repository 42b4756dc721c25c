package unnamed;

/** Makes the session ids; here it is only handed to the SessionCoordinator. */
public final class SessionGenerator {
}
