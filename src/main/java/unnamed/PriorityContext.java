package unnamed;

/** A transport context whose priority was set from an event. */
public final class PriorityContext extends TransportContext {
    public PriorityContext(String backendName, int priority) {
        super(backendName, priority);
    }
}
