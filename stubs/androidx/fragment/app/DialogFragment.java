package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for androidx.fragment.app.DialogFragment: only the members this app calls, on the
 * platform DialogFragment. As in androidx, the style is applied by setupDialog, which runs once
 * right after onCreateDialog (subclasses override onCreateDialog or setupDialog, never call it).
 */
public class DialogFragment extends android.app.DialogFragment {
    private int style = STYLE_NORMAL;

    /** The platform gets STYLE_NORMAL so it requests no window feature after setupDialog's content. */
    @Override
    public void setStyle(int style, int theme) {
        this.style = style;
        super.setStyle(STYLE_NORMAL, theme);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The platform has just built the dialog through onCreateDialog when the fragment shows one.
        if (getShowsDialog() && getDialog() != null) {
            setupDialog(getDialog(), style);
        }
        return inflater;
    }

    public void setupDialog(Dialog dialog, int style) {
        switch (style) {
            case STYLE_NO_INPUT:
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // fall through
            case STYLE_NO_FRAME:
            case STYLE_NO_TITLE:
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                break;
            default:
                break;
        }
    }

    public void show(FragmentManager manager, String tag) {
        show(manager.platform, tag);
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
