/*
 * Static helpers that each build a message with StringBuilder and throw, so none of them returns
 * normally. IOException and FileNotFoundException are checked, so they go through sneakyThrow,
 * which lets methods without a throws clause raise them. Because sneakyThrow has a return type,
 * callers can write throw sneakyThrow(...) even though it never returns.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmr;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.NoSuchElementException;

public final class ThrowUtil {

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalSize(int capacity, int size) {
        // Here capacity is only the builder's initial capacity and does not appear in the message.
        StringBuilder sb = new StringBuilder(capacity);
        // For example, size -1 gives "serialized size must be non-negative, was -1".
        sb.append("serialized size must be non-negative, was ");
        sb.append(size);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * The message is prefix followed directly by value, with no separator.
     */
    public static void throwIllegalArgument(int capacity, int value, Object prefix) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwParameterMismatch(int expected, Object name, int found, Object signature) {
        // Message order is name, signature, expected, " parameters found ", found. So
        // (2, "f", 3, "()") gives "f()2 parameters found 3".
        StringBuilder sb = new StringBuilder("");
        sb.append(name);
        sb.append(signature);
        StringBuilder message = new StringBuilder();
        message.append(sb);
        message.append(expected);
        message.append(" parameters found ");
        message.append(found);
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * The message is message then detail, with no separator. For example, ("x.txt", "cannot read
     * ") gives "cannot read x.txt", and the IOException escapes even though no throws clause
     * declares it.
     */
    public static void throwIoException(Object detail, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(detail);
        throw sneakyThrow(new IOException(sb.toString()));
    }

    public static void throwParserError(String message) throws zzmr {
        throw new zzmr(message);
    }

    /**
     * Parts are appended with no separators, in the order message, first, context, second. For
     * example, ("bad ", 1, "..", 5) gives "bad 1..5".
     */
    public static void throwIllegalArgumentWithContext(String message, int first, Object context, int second) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(first);
        sb.append(context);
        sb.append(second);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * first, second and third are appended straight after message, with nothing between them.
     */
    public static void throwIllegalArgumentDetailed(String message, Object first, Object second, Object third) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Same layout as throwIoException, but raises FileNotFoundException.
     */
    public static void throwFileNotFound(Object detail, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(detail);
        throw sneakyThrow(new FileNotFoundException(sb.toString()));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so the original throwable propagates unchanged
        // and no ClassCastException occurs.
        throw (T) thrown;
    }
}
