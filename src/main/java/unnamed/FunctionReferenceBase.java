/*
 * Abstract FunctionReference base with two constructors: one bound to a given receiver, and one
 * that passes ReceiverHolder.NO_RECEIVER for unbound references.
 */
package unnamed;

public abstract class FunctionReferenceBase extends FunctionReference {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, ReceiverHolder.NO_RECEIVER, owner, name, signature, flags);
    }

    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
