package unnamed;

/** Errors for the non-finite doubles JSON cannot carry. */
public final class JsonErrors {
    private static final String NON_FINITE = ". By default, non-finite floating point values are prohibited"
            + " because they do not conform JSON specification";

    /** The encoding error; output is the text written so far. */
    public static RuntimeException nonFiniteError(double value, String output) {
        return new IllegalArgumentException("Unexpected special floating-point value " + value + NON_FINITE
                + "\nCurrent output: " + output);
    }

    /** Never returns: fails the decoding through the reader. */
    public static void throwNonFinite(TokenReader reader, double value) {
        TokenReader.failAt(reader, "Unexpected special floating-point value " + value + NON_FINITE, 0, 6);
    }
}
