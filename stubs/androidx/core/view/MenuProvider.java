// Stand-in for androidx.core's MenuProvider: the part a Toolbar calls to (re)build its menu.
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);
}
