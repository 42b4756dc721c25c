package unnamed;

/** Null-check failures: each throws a NullPointerException with the message. */
public final class ErrorLog {

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}
