package unnamed;

public final class Checks {
    /** Never returns: throws with prefix + subject + suffix as the message. */
    public static void fail(final Object subject, final String prefix, final String suffix) {
        throw new IllegalArgumentException(prefix + subject + suffix);
    }
}
