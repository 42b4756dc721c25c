package unnamed;

/** The context a transport factory hands to its transports. */
public class TransportRequest extends EventContext {
    public TransportRequest(String backendName, int priority) {
        super(backendName, priority);
    }
}
