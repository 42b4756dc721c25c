package unnamed;

/** Where session data is kept; here it is only handed to the SessionCoordinator. */
public final class SessionDatastore {
}
