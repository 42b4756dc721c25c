package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Stand-in for Material's BottomSheetBehavior: only the members this app calls. Attached to a
 * sheet through CoordinatorLayout.LayoutParams.setBehavior; collapsed, the sheet shows its top
 * peekHeight pixels (all of it while no peek height is set); expanded, all of it.
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private int state = STATE_COLLAPSED;
    private int peekHeight = -1;
    private V sheet;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        sheet = child;
        place();
        return true;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        place();
    }

    public void setState(int state) {
        this.state = state;
        place();
    }

    private void place() {
        if (sheet != null) {
            int hidden = state == STATE_COLLAPSED && peekHeight >= 0 ? sheet.getHeight() - peekHeight : 0;
            sheet.setTranslationY(Math.max(0, hidden));
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }
}
