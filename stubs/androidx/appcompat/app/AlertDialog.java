/*
 * Builds a platform AlertDialog holding only the given view; appcompat's builds on
 * AppCompatDialog.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

/** Stand-in for androidx.appcompat.app.AlertDialog: only the members this app calls, on the platform AlertDialog. */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (view != null) {
                dialog.setView(view);
            }
            return dialog;
        }
    }
}
