/*
 * Runnable that, for mode 0, collapses the toolbar's expanded action view and, for any other mode,
 * invalidates its menu so it is built again.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTask implements Runnable {
  public final Toolbar toolbar;

  public final int mode;

  public ToolbarTask(Toolbar toolbar, int mode) {
    this.mode = mode;
    this.toolbar = toolbar;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        toolbar.collapseActionView();
        return;
      default:
        toolbar.invalidateMenu();
    }
  }
}
