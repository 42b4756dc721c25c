package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.prirelin.nocturne.R;

/**
 * A bar at the bottom of parent (the now-playing message). Its record is what the bar manager
 * (Scope.getInstance) shows and dismisses.
 */
public final class SnackbarCompat {
    /** Both must resolve in the theme for the mtrl layout; otherwise the design layout is used. */
    public static final int[] THEME_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    public final ViewGroup parent;
    /** Holds the content as child 0. */
    public final FrameLayout view;
    public final AccessibilityManager accessibilityManager;
    public final SnackbarRecord record;

    /** The content callback (Material's in/out animation of the content) is not used: no animation. */
    public SnackbarCompat(Context context, ViewGroup parent, View content, SnackbarContentLayout contentCallback) {
        this.parent = parent;
        this.view = new FrameLayout(context);
        this.view.addView(content);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.record = new SnackbarRecord(this);
        // The manager only holds the record weakly; the shown view keeps it alive.
        this.view.setTag(this);
    }

    public final void addToParent() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
