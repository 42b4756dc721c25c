/*
 * findFragmentByTag here returns the platform's android.app.Fragment, unlike androidx, which
 * returns its own androidx Fragment type.
 */
package androidx.fragment.app;

import android.app.Fragment;

/** Stand-in for androidx.fragment.app.FragmentManager: a wrapper over the platform one. */
public final class FragmentManager {
    public final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    public final FragmentTransaction beginTransaction() {
        return new FragmentTransaction(platform.beginTransaction());
    }

    public final Fragment findFragmentByTag(String tag) {
        return platform.findFragmentByTag(tag);
    }
}
