package unnamed;

import java.util.Set;

/** A component's declaration: what it depends on and which event types it publishes. */
public final class ComponentSpec {
    public final Set<Dependency> dependencies;
    public final Set publishedEvents;

    public ComponentSpec(final Set<Dependency> dependencies, final Set publishedEvents) {
        this.dependencies = dependencies;
        this.publishedEvents = publishedEvents;
    }
}
