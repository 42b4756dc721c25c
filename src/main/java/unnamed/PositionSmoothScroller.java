package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** Smooth scroller that brings the target row to the top of the list. */
public final class PositionSmoothScroller extends RecyclerView.SmoothScroller {
    // The library's scroller reads the display density from the context to time the scroll; the
    // list's own smooth scroll times it here, so the context is not kept.
    public PositionSmoothScroller(Context context) {
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
