/*
 * Returns the same object given to the constructor on every get(), so one value serves all three
 * provider interfaces.
 */
package unnamed;

/** A provider of one fixed instance. */
public final class ValueBox implements InstanceProvider, ValueProvider, DeferredValue {
    public final Object value;

    public ValueBox(final Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
