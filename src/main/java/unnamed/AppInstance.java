package unnamed;

import android.content.Context;

/** The app as the Firebase libraries see it: its context. */
public final class AppInstance {
    public final Context context;

    public AppInstance(final Context context) {
        this.context = context;
    }

    /** Throws unless the app was set up with a context. */
    public final void checkInitialized() {
        if (this.context == null) {
            throw new IllegalStateException("FirebaseApp was not initialized");
        }
    }
}
