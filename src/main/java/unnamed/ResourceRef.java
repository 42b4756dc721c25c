package unnamed;

/** Provides a component's resource. */
public interface ResourceRef {
    Object get();
}
