package unnamed;

import android.app.Dialog;
import android.view.View;

import com.prirelin.nocturne.R;

/**
 * Two forms. (listener, dialog, which): a dialog button (0 yes, 1 no) closes its dialog, then runs
 * the listener, which may finish the screen. (fragment, 0): RETURN plays the menu sound and closes
 * the app list.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final Dialog dialog;
    public final AppVersionDialogFragment fragment;

    public DialogClickListener(View.OnClickListener listener, Dialog dialog, int which) {
        this.listener = listener;
        this.dialog = dialog;
        this.fragment = null;
    }

    public DialogClickListener(AppVersionDialogFragment fragment, int mode) {
        this.listener = null;
        this.dialog = null;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment != null) {
            Event event = Dispatcher.newEvent();
            event.soundResId = R.raw.sotn_menu_entry;
            event.send(view.getContext());
            fragment.dismiss();
        } else {
            dialog.dismiss();
            listener.onClick(view);
        }
    }
}
