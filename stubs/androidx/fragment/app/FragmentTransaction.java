/*
 * add takes a platform android.app.Fragment and passes it straight to the platform transaction,
 * unlike androidx, whose transactions take androidx Fragments.
 */
package androidx.fragment.app;

import android.app.Fragment;

/** Stand-in for androidx.fragment.app.FragmentTransaction: a wrapper over the platform one. */
public final class FragmentTransaction {
    private final android.app.FragmentTransaction platform;

    public FragmentTransaction(android.app.FragmentTransaction platform) {
        this.platform = platform;
    }

    public final FragmentTransaction add(Fragment fragment, String tag) {
        platform.add(fragment, tag);
        return this;
    }

    public final int commitAllowingStateLoss() {
        return platform.commitAllowingStateLoss();
    }
}
