package unnamed;

/** The sessions clock; here it is only handed to the SessionCoordinator. */
public final class TimeSource {
}
