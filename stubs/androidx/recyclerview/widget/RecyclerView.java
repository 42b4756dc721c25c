/*
 * Rows sit in a ScrollView, which scrolls only vertically, so a horizontal LinearLayoutManager
 * gives a row that cannot scroll sideways, unlike the library's RecyclerView, which scrolls along
 * the manager's orientation.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling column (or row) holding one
 * bound view per adapter item; nothing is recycled. Rows are rebuilt when the adapter changes.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private Adapter adapter;
    private LayoutManager layoutManager;
    private boolean hasFixedSize;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        fill();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        fill();
    }

    /** Kept for the caller; every change rebuilds the rows anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    @SuppressWarnings("unchecked")
    final void fill() {
        rows.removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        LinearLayoutManager linear = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        // With reverseLayout, item 0 lands at the end of the rows, but a short list still starts
        // at the top of the view, where the library's reversed list fills from the bottom.
        boolean reverse = linear != null && linear.reverseLayout;
        rows.setOrientation(linear != null && linear.orientation == LinearLayoutManager.HORIZONTAL
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows.addView(holder.itemView, reverse ? 0 : rows.getChildCount());
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1L;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void setHasStableIds(boolean hasStableIds) {
            this.hasStableIds = hasStableIds;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fill();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            smoothScroller.start(recyclerView);
        }
    }

    /**
     * Empty here; the library's State carries data such as the item count for layout managers.
     */
    public static class State {
    }

    public static class SmoothScroller {
        private int targetPosition = -1;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return targetPosition;
        }

        // LinearSmoothScroller's snap preferences: where the target row ends up in the view.
        public static final int SNAP_TO_START = -1;
        public static final int SNAP_TO_END = 1;
        public static final int SNAP_TO_ANY = 0;

        protected int getVerticalSnapPreference() {
            return SNAP_TO_ANY;
        }

        /** Smooth-scrolls the list so the target row shows, placed by the snap preference. */
        void start(RecyclerView recyclerView) {
            View row = recyclerView.rows.getChildAt(targetPosition);
            if (row == null) {
                return;
            }
            int height = recyclerView.getHeight();
            int y = recyclerView.getScrollY();
            int snap = getVerticalSnapPreference();
            if (snap == SNAP_TO_START || (snap == SNAP_TO_ANY && row.getTop() < y)) {
                y = row.getTop();
            } else if (snap == SNAP_TO_END || row.getBottom() > y + height) {
                y = row.getBottom() - height;
            }
            recyclerView.smoothScrollTo(0, y);
        }
    }
}
