/*
 * Resolution step that launches the stored Intent from the GoogleApiActivity with request code 2.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class GoogleApiResolutionStarter extends ResolutionAction {
    public final Intent intent;
    public final GoogleApiActivity activity;

    public GoogleApiResolutionStarter(Intent intent, GoogleApiActivity googleApiActivity) {
        this.intent = intent;
        this.activity = googleApiActivity;
    }

    @Override
    public final void perform() {
        // With a null intent, perform does nothing and no activity is started.
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, 2);
        }
    }
}
