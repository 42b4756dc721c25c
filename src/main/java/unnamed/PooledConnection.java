package unnamed;

/** An established connection that a completed plan hands to the pool. */
public interface PooledConnection {
}
