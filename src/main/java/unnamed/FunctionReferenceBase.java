package unnamed;

public abstract class FunctionReferenceBase extends FunctionReference {
    /**
     * Unbound form, which passes NO_RECEIVER in place of a receiver object.
     */
    public FunctionReferenceBase(int i, Class cls, String str, String str2, int i2) {
        super(i, ReceiverHolder.NO_RECEIVER, cls, str, str2, i2);
    }

    public FunctionReferenceBase(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
