package androidx.activity;

import java.util.ArrayList;

/** Stand-in for androidx.activity.OnBackPressedDispatcher: only the members this app calls. */
public final class OnBackPressedDispatcher {
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    /** The owner is the activity the dispatcher belongs to; callbacks live as long as it. */
    public final void addCallback(ComponentActivity owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    /** The most recently added enabled callback handles Back; false when there is none. */
    public final boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).isEnabled()) {
                callbacks.get(i).handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
