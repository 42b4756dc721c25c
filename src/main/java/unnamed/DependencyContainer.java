package unnamed;

import java.util.Set;

/** Hands out dependencies by class or key, directly, as providers, deferred or as sets. */
public interface DependencyContainer {
    Object get(Class clazz);

    Object get(DependencyKey key);

    Set getSet(DependencyKey key);

    ValueProvider getProvider(Class clazz);

    ValueProvider getProvider(DependencyKey key);

    DeferredValue getDeferred(DependencyKey key);
}
