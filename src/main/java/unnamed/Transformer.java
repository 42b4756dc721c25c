package unnamed;

/** Transport transformer (kind) and precondition failure helpers. */
public class Transformer extends Logger2 {

    /** Transport role: what the payload is; 22 = crash report, others = session event. */
    public int kind;

    /** A failed require(...): the argument broke the stated condition. */
    public static void requireFailed(String condition) {
        throw new IllegalArgumentException(condition);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
