/*
 * Runs once after the sheet's first layout: it unregisters itself, then sets the peek height to
 * the root's measured height and expands the sheet.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Mode 1: once the sheet is laid out, open it fully (all rows, also in landscape). */
public final class SheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final View root;
    public final BottomSheetBehavior behavior;

    public SheetLayoutListener(int mode, View root, BottomSheetBehavior behavior) {
        this.mode = mode;
        this.root = root;
        this.behavior = behavior;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing itself first keeps later layout passes, including ones the height change
        // triggers, from running this again.
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        behavior.setPeekHeight(root.getHeight());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
