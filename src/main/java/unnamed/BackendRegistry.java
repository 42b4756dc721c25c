package unnamed;

import java.util.Map;

/** Backends by name. */
public final class BackendRegistry {
    public final Map<String, BackendFactory> backends;

    public BackendRegistry(Map<String, BackendFactory> backends) {
        this.backends = backends;
    }

    /** Null for a name that is not registered. */
    public final BackendFactory get(String name) {
        return backends.get(name);
    }
}
