/*
 * Registered enabled from construction, it takes every Back press on the main screen: an open left
 * menu is closed first, then an open right one, and only when neither is open does the activity
 * finish.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.prirelin.nocturne.activities.MainActivity;

/** Back on the main screen: closes an open menu, else leaves the app. */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public BackPressedCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.binding.leftMenu.isOpened()) {
            activity.binding.leftMenu.close(true);
        } else if (activity.binding.rightMenu.isOpened()) {
            activity.binding.rightMenu.close(true);
        } else {
            activity.finish();
        }
    }
}
