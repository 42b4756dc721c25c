package unnamed;

public class TransportContext extends TransportRequest {
    public TransportContext(String backendName, int priority) {
        super(backendName, priority);
    }

    /** The same backend with the event's priority. */
    public final PriorityContext withPriority(int priority) {
        return new PriorityContext(backendName, priority);
    }
}
