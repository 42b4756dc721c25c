package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for androidx.recyclerview.widget.LinearLayoutManager: only the members this app calls. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    final boolean reverseLayout;
    /** Prefetch settings are kept; the stand-in builds every row at once, so none is needed. */
    private boolean itemPrefetchEnabled = true;
    private int initialPrefetchItemCount = 2;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A plain SmoothScroller is made here, with the SNAP_TO_ANY preference; in the library
        // SmoothScroller is abstract and this method starts a LinearSmoothScroller.
        RecyclerView.SmoothScroller smoothScroller = new RecyclerView.SmoothScroller();
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public final void setItemPrefetchEnabled(boolean enabled) {
        itemPrefetchEnabled = enabled;
    }

    public final void setInitialPrefetchItemCount(int itemCount) {
        initialPrefetchItemCount = itemCount;
    }
}
