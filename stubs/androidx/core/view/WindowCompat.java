package androidx.core.view;

import android.view.Window;

/** Stand-in for androidx.core.view.WindowCompat: only the members this app calls (API 30+, where the app calls it). */
public final class WindowCompat {
    private WindowCompat() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
