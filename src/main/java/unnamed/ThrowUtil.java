package unnamed;

import com.google.android.gms.internal.measurement.zzmr;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * Every helper builds a message and throws. None of them ever returns normally.
 */
public final class ThrowUtil {

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalSize(int i, int i2) {
        // Here i is only the builder's initial capacity and does not appear in the message.
        StringBuilder sb = new StringBuilder(i);
        sb.append("serialized size must be non-negative, was ");
        sb.append(i2);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * The message is obj followed directly by i2, with no separator.
     */
    public static void throwIllegalArgument(int i, int i2, Object obj) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(obj);
        sb.append(i2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwParameterMismatch(int i, Object obj, int i2, Object obj2) {
        // Message order is obj, obj2, i, " parameters found ", i2. So ("f", "()", 2, 3) gives
        // "f()2 parameters found 3".
        StringBuilder sb = new StringBuilder("");
        sb.append(obj);
        sb.append(obj2);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(sb);
        sb2.append(i);
        sb2.append(" parameters found ");
        sb2.append(i2);
        throw new IllegalArgumentException(sb2.toString());
    }

    public static void throwIoException(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        // The checked IOException is thrown through a method whose signature declares no checked
        // exceptions.
        throw sneakyThrow(new IOException(sb.toString()));
    }

    public static void throwParserError(String str) throws zzmr {
        throw new zzmr(str);
    }

    public static void throwIllegalArgumentWithContext(String str, int i, Object obj, int i2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(obj);
        sb.append(i2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentDetailed(String str, Object obj, Object obj2, Object obj3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwFileNotFound(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw sneakyThrow(new FileNotFoundException(sb.toString()));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
