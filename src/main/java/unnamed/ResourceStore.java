package unnamed;

/** A resource closed with its component. */
public interface ResourceStore {
    void close();
}
