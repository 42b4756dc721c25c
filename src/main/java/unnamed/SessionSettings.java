package unnamed;

/** The sessions settings; here they are only handed to the SessionCoordinator. */
public final class SessionSettings {
}
