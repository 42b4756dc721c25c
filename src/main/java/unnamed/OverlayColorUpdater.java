/*
 * Animator listener that, on every frame, sets the menu's background to the fixed red, green and
 * blue, using the animator's current value as alpha. An animator running over alpha values thus
 * fades the overlay.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.github.clans.fab.FloatingActionMenu;

/** A listener for updating the overlay color on the menu. */
public final class OverlayColorUpdater implements ValueAnimator.AnimatorUpdateListener {

  public final int mode;

  public final FloatingActionMenu menu;
  public final int red;
  public final int green;
  public final int blue;

  public OverlayColorUpdater(FloatingActionMenu menu, int red, int green, int blue, int mode) {
    this.mode = mode;
    this.menu = menu;
    this.red = red;
    this.green = green;
    this.blue = blue;
  }

  @Override // android.animation.ValueAnimator.AnimatorUpdateListener
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    switch (mode) {
      case 0:
        // The animator must produce Integer values, or the cast throws; Color.argb expects each
        // part from 0 to 255, so value 128 with 0, 0, 0 gives half-transparent black.
        menu
            .setBackgroundColor(
                Color
                    .argb(((Integer) valueAnimator.getAnimatedValue()).intValue(), red, green, blue));
        return;
      default:
        menu
            .setBackgroundColor(
                Color
                    .argb(((Integer) valueAnimator.getAnimatedValue()).intValue(), red, green, blue));
    }
  }
}
