package unnamed;

/** A provider handed out by a component container: get() yields the dependency. */
public interface ValueProvider {
    Object get();
}
