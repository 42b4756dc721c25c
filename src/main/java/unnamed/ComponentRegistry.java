package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The app-wide component registry (the default Firebase app). Its components are ready instances,
 * handed out by class; it keeps no providers or deferred components.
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

    @Override
    public final ValueProvider getProvider(Class clazz) {
        return null;
    }

    @Override
    public final ValueProvider getProvider(DependencyKey key) {
        return null;
    }

    @Override
    public final DeferredValue getDeferred(DependencyKey key) {
        return null;
    }
}
