package androidx.activity;

import android.app.Activity;

/** Stand-in for androidx.activity.ComponentActivity: only the members this app calls. */
public class ComponentActivity extends Activity {
    private final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return dispatcher;
    }

    /** Back goes to the dispatcher's callbacks first; without an enabled one the platform acts. */
    @Override
    public void onBackPressed() {
        if (!dispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
