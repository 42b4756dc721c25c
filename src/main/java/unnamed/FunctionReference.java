package unnamed;

/**
 * Reference to a function: arity, bound receiver (or ReceiverHolder.NO_RECEIVER), owner class,
 * name, JVM signature and flags. Equality, hashCode and toString come from the Kotlin runtime's
 * own function reference.
 */
public abstract class FunctionReference extends kotlin.jvm.internal.FunctionReference {
    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature,
            int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
