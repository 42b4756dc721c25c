// Stand-in for appcompat's obfuscated androidx.appcompat.app.b: the back-invoked callback appcompat
// registers on Android 13+, which hands the back gesture to its activity's onBackPressed.
package androidx.appcompat.app;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

public final class b implements OnBackInvokedCallback {
    public final Activity activity;

    public b(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackInvoked() {
        activity.onBackPressed();
    }
}
