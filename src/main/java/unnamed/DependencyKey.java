/*
 * Wraps a Class as a lookup key. of() makes a new key on each call, and equals, hashCode and
 * toString all go through type alone.
 */
package unnamed;

/** Identifies a dependency by its class; equal keys name the same class. */
public final class DependencyKey {
    public final Class type;

    public DependencyKey(final Class type) {
        this.type = type;
    }

    public static DependencyKey of(final Class type) {
        return new DependencyKey(type);
    }

    @Override
    public final boolean equals(final Object o) {
        // Two keys made separately for the same class are equal and hash alike, so either one
        // finds the same map entry.
        return o instanceof DependencyKey && ((DependencyKey) o).type.equals(this.type);
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return this.type.getName();
    }
}
