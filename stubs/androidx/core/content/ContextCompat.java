package androidx.core.content;

import android.content.Context;

/** Stand-in for androidx.core.content.ContextCompat: only the members this app calls. */
public final class ContextCompat {
    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
