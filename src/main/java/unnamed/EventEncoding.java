package unnamed;

/** Holder of the crash report encoding's companion instance (only checked for presence). */
public final class EventEncoding {
    public static final EventEncoding companion = new EventEncoding();
}
