// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics: only the members this app
// calls. Crash reporting can't be had; the stand-in records the collection flag it is told.
package com.google.firebase.crashlytics;

import unnamed.ComponentRegistry;

public final class FirebaseCrashlytics {
    /** The last collection setting, null until one is made. */
    public Boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        ComponentRegistry registry = ComponentRegistry.getInstance();
        registry.ensureNotDeleted();
        FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) registry.components.get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return crashlytics;
    }

    public final void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
