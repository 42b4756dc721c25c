package unnamed;

/** A dependency that may become available later; containers only pass it along. */
public interface DeferredValue {
}
