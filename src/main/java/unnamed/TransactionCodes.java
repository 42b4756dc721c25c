package unnamed;

/** Binder call codes of the flag provider interface. */
public final class TransactionCodes {
    public static final int BOOLEAN_FLAG = 7;
}
