package androidx.core.view;

import android.view.View;

/** Stand-in for androidx.core.view.ViewCompat: only the members this app calls. */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
