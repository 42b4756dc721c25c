package unnamed;

import com.prirelin.nocturne.activities.SplashActivity;

/** Mode 14: the splash's delayed step; runs the update check, or defers it while the screen is away. */
public final class ActivityRunnable implements Runnable {
    public final SplashActivity activity;
    public final int mode;

    public ActivityRunnable(SplashActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 14:
                if (activity.visible) {
                    activity.openBlogPage();
                } else {
                    // onResume picks the flow up again.
                    activity.pendingRetry = true;
                }
                break;
        }
    }
}
