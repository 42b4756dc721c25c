// Stand-in for androidx.core's ContentLoadingProgressBar: a ProgressBar that shows only after 500 ms
// of waiting and, once shown, stays at least 500 ms. Its four deferred actions are the static a-d,
// run through unnamed.ProgressBarTask: 0 -> d (delayed hide), 1 -> c (delayed show),
// 2 -> a (hide), 3 -> b (show); the library posts a and b from hide() and show(), which this app
// does not call.
package androidx.core.widget;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;

import unnamed.ProgressBarTask;

public class ContentLoadingProgressBar extends ProgressBar {
    private static final int MIN_SHOW_TIME = 500;
    private static final int MIN_DELAY = 500;

    long startTime = -1;
    boolean postedHide;
    boolean postedShow;
    boolean dismissed;
    private final Runnable delayedHide = new ProgressBarTask(this, 0);
    private final Runnable delayedShow = new ProgressBarTask(this, 1);

    public ContentLoadingProgressBar(Context context) {
        super(context, null, 0);
    }

    /** Hides now if shown long enough (or never shown), else when MIN_SHOW_TIME is reached. */
    public static void a(ContentLoadingProgressBar bar) {
        bar.dismissed = true;
        bar.removeCallbacks(bar.delayedShow);
        bar.postedShow = false;
        long shownFor = SystemClock.uptimeMillis() - bar.startTime;
        if (shownFor >= MIN_SHOW_TIME || bar.startTime == -1) {
            bar.setVisibility(View.GONE);
        } else if (!bar.postedHide) {
            bar.postDelayed(bar.delayedHide, MIN_SHOW_TIME - shownFor);
            bar.postedHide = true;
        }
    }

    /** Shows after MIN_DELAY unless hidden before. */
    public static void b(ContentLoadingProgressBar bar) {
        bar.startTime = -1;
        bar.dismissed = false;
        bar.removeCallbacks(bar.delayedHide);
        bar.postedHide = false;
        if (!bar.postedShow) {
            bar.postDelayed(bar.delayedShow, MIN_DELAY);
            bar.postedShow = true;
        }
    }

    public static void c(ContentLoadingProgressBar bar) {
        bar.postedShow = false;
        if (!bar.dismissed) {
            bar.startTime = SystemClock.uptimeMillis();
            bar.setVisibility(View.VISIBLE);
        }
    }

    public static void d(ContentLoadingProgressBar bar) {
        bar.postedHide = false;
        bar.startTime = -1;
        bar.setVisibility(View.GONE);
    }
}
