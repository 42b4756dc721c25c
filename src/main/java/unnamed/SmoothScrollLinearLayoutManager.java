/*
 * LinearLayoutManager whose smooth scrolling uses a PositionSmoothScroller built from the
 * RecyclerView's context instead of the default scroller.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
  @Override
  public final void smoothScrollToPosition(
      final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
    // A new scroller is made for every request, and its target is set before startSmoothScroll
    // hands it to the layout manager.
    final RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  public SmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }
}
