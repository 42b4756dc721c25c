// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: only the members this app calls.
// The measurement service can't be had; the wrapper records the collection flag it is told.
package com.google.firebase.analytics;

import android.content.Context;

import unnamed.AnalyticsSetTask;
import unnamed.AnalyticsWrapper;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The task queue and state behind the front end. */
    public final AnalyticsWrapper a;

    private FirebaseAnalytics(AnalyticsWrapper wrapper) {
        this.a = wrapper;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(new AnalyticsWrapper(context.getApplicationContext()));
        }
        return instance;
    }

    public final void setAnalyticsCollectionEnabled(boolean enabled) {
        a.enqueue(new AnalyticsSetTask(a, enabled));
    }
}
