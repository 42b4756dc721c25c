package unnamed;

/** Receives the argument of an ActionRunnable. */
public interface ActionTarget {
    void handle(ActionArgument argument);
}
