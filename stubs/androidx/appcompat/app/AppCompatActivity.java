package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for androidx.appcompat.app.AppCompatActivity: the base of the app's activities; the platform theme does the rest. */
public class AppCompatActivity extends FragmentActivity {
}
