package unnamed;

/** Asks its delegate once, on the first get(), and hands out that instance from then on. */
public final class LazyInstanceProvider implements InstanceProvider {
    private static final Object UNSET = new Object();
    private InstanceProvider delegate;
    private volatile Object instance = UNSET;

    public LazyInstanceProvider(final InstanceProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        if (result == UNSET) {
            synchronized (this) {
                result = this.instance;
                if (result == UNSET) {
                    result = this.delegate.get();
                    this.instance = result;
                    // The delegate is not needed again; let it go.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
