package unnamed;

/**
 * One declared dependency of a component. injection: 0 direct, 1 Provider, 2 Deferred; kind 2
 * asks for the set of every instance of the key.
 */
public final class Dependency {
    public final DependencyKey key;
    public final int injection;
    public final int kind;

    public Dependency(final DependencyKey key, final int injection, final int kind) {
        this.key = key;
        this.injection = injection;
        this.kind = kind;
    }
}
