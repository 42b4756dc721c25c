package unnamed;

import java.util.Set;

/**
 * The publisher a restricted container hands out. Events of the declared types go on to the
 * delegate; any other event is refused.
 */
public final class RestrictedPublisher implements EventPublisher {
    public final Set allowedEvents;
    public final EventPublisher delegate;

    public RestrictedPublisher(final Set allowedEvents, final EventPublisher delegate) {
        this.allowedEvents = allowedEvents;
        this.delegate = delegate;
    }

    @Override
    public final void publish(final Object event) {
        if (!this.allowedEvents.contains(event.getClass())) {
            Checks.fail(event, "Attempting to publish an undeclared event ", ".");
        }
        this.delegate.publish(event);
    }
}
