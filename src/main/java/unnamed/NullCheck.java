package unnamed;

import java.util.List;

/** Failure of an append that met a null element. */
public final class NullCheck {
    /** Takes back what was appended since startSize, then throws. */
    public static void failOnNull(int startSize, List list) {
        String message = "Element at index " + (list.size() - startSize) + " is null.";
        for (int i = list.size() - 1; i >= startSize; i--) {
            list.remove(i);
        }
        throw new NullPointerException(message);
    }
}
