package unnamed;

/** Small int helpers. */
public final class MathUtils {

    /** The indices 0..n-1, as the loops over fixed tables walk them. */
    public static int[] ordinals(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i;
        }
        return values;
    }

    public static boolean same(int a, int b) {
        return a == b;
    }

    public static boolean hasFlag(int value, int flag) {
        return (value & flag) != 0;
    }
}
