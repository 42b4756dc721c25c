package unnamed;

/** The sessions' handle on the app; here it is only handed to the coordinator and the event publisher. */
public final class AppHandle {
}
