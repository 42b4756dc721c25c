package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A dialog fragment shown as a sheet at the bottom of the screen: its dialog puts the content in a
 * sheet with a BottomSheetBehavior (BottomSheetBehavior.from(content's parent) finds it).
 */
public class BottomSheetFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SheetDialog(getActivity(), getTheme());
    }

    /** The sheet dialog; a tap outside the sheet cancels it. */
    public static final class SheetDialog extends Dialog implements View.OnClickListener {

        public SheetDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public final void setContentView(View view) {
            CoordinatorLayout container = new CoordinatorLayout(getContext());
            container.setOnClickListener(this);
            FrameLayout sheet = new FrameLayout(getContext());
            // Taps on the sheet itself stay in the sheet.
            sheet.setClickable(true);
            sheet.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.setBehavior(new BottomSheetBehavior<FrameLayout>());
            container.addView(sheet, params);
            super.setContentView(container);
        }

        @Override
        public final void onClick(View view) {
            cancel();
        }
    }
}
