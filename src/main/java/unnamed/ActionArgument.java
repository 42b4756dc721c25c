package unnamed;

/** The argument an ActionRunnable passes to its target. */
public interface ActionArgument {
}
