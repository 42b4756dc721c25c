package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** Smooth scroller that brings the target row to the top of the list. */
public final class PositionSmoothScroller extends RecyclerView.SmoothScroller {
    public PositionSmoothScroller(Context context) {
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
