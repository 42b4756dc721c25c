/*
 * A DialogFragment that shows the dialog supplied through its dialog field. When none is set, it
 * shows a blank AlertDialog built once from the host activity and kept in alertDialog. Cancel
 * events go to the optional cancelListener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CustomDialogFragment extends DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;
    public AlertDialog alertDialog;

    public CustomDialogFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The listener is read into a local so that the null check and the call see the same
        // listener.
        DialogInterface.OnCancelListener listener = this.cancelListener;
        if (listener != null) {
            listener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // setShowsDialog(false) runs only on the fallback path, before the AlertDialog is
            // created or reused.
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity activity = getActivity();
                EncoderUtils.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }
            return this.alertDialog;
        }
        return dialog;
    }

    /**
     * The int argument is ignored, so this constructor does the same as the no-argument one.
     */
    public CustomDialogFragment(int i) {
    }
}
