package unnamed;

/** Publishes events to the components that subscribe to them. */
public interface EventPublisher {
    void publish(Object event);
}
