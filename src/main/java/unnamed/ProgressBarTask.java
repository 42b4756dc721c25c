/*
 * Runnable that applies one of four static ContentLoadingProgressBar methods to the bar, chosen by
 * action when it runs.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarTask implements Runnable {
  public final int action;
  public final ContentLoadingProgressBar bar;

  public ProgressBarTask(ContentLoadingProgressBar bar, int action) {
    this.action = action;
    this.bar = bar;
  }

  @Override // java.lang.Runnable
  public final void run() {
    ContentLoadingProgressBar contentLoadingProgressBar = this.bar;
    // Action 0 calls d, 1 calls c, 2 calls a, and every other value, including negative ones,
    // calls b.
    switch (this.action) {
      case 0:
        ContentLoadingProgressBar.d(contentLoadingProgressBar);
        return;
      case 1:
        ContentLoadingProgressBar.c(contentLoadingProgressBar);
        return;
      case 2:
        ContentLoadingProgressBar.a(contentLoadingProgressBar);
        return;
      default:
        ContentLoadingProgressBar.b(contentLoadingProgressBar);
        return;
    }
  }
}
