package androidx.fragment.app;

import androidx.activity.ComponentActivity;

/** Stand-in for androidx.fragment.app.FragmentActivity: only the members this app calls. */
public class FragmentActivity extends ComponentActivity {
    /** Fragments are the platform's, kept by the activity's own fragment manager. */
    public final FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
