package unnamed;

/**
 * Binder stub with a no-argument constructor: like BaseRequestHandler it starts without a
 * descriptor, and a subclass attaches its own with attachInterface before taking calls.
 */
public abstract class BinderBase extends InterfaceStub {
    public BinderBase() {
        super(null);
    }
}
