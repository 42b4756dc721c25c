package unnamed;

/**
 * A callable function that takes no arguments.
 */
public interface LazyInvocable extends Callable {

    /**
     * Returns an untyped Object, so callers must cast the result.
     */
    Object invoke();
}
