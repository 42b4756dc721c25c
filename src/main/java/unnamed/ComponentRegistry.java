package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The app-wide component registry (the default Firebase app). Its components are ready instances,
 * handed out by class, directly or as providers that are available at once.
 */
public final class ComponentRegistry implements DependencyContainer {
    public static ComponentRegistry instance;

    public final DependencyContainer components = this;
    public final Map<Class, Object> instances = new HashMap<>();
    public boolean deleted;

    public static synchronized ComponentRegistry getInstance() {
        if (instance == null) {
            instance = new ComponentRegistry();
            instance.instances.put(FirebaseCrashlytics.class, new FirebaseCrashlytics());
        }
        return instance;
    }

    public final void ensureNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    @Override
    public final Object get(Class clazz) {
        return instances.get(clazz);
    }

    @Override
    public final Object get(DependencyKey key) {
        return get(key.type);
    }

    @Override
    public final Set getSet(DependencyKey key) {
        Object component = get(key.type);
        return component == null ? Collections.emptySet() : Collections.singleton(component);
    }

    /** A registered component's provider; null when nothing is registered for the class. */
    @Override
    public final ValueProvider getProvider(Class clazz) {
        Object component = get(clazz);
        return component == null ? null : new ValueBox(component);
    }

    @Override
    public final ValueProvider getProvider(DependencyKey key) {
        return getProvider(key.type);
    }

    /** The components are ready at once, so a deferred one is already available. */
    @Override
    public final DeferredValue getDeferred(DependencyKey key) {
        return (ValueBox) getProvider(key.type);
    }
}
