package unnamed;

/**
 * The publisher a restricted container hands out. It is built with no declared events and no
 * delegate, so every event is refused.
 */
public final class RestrictedPublisher implements EventPublisher {
    @Override
    public final void publish(final Object event) {
        Checks.fail(event, "Attempting to publish an undeclared event ", ".");
    }
}
