package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Swallows Back while the splash screen is up. */
public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        // Nothing: the splash flow goes on by itself.
    }
}
