// Stand-in for appcompat's Toolbar: only the members this app calls. The platform Toolbar does the
// work (collapseActionView included); invalidateMenu rebuilds the items of the menu providers, as
// appcompat's menu host does.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import java.util.ArrayList;

public class Toolbar extends android.widget.Toolbar {
    private final ArrayList<MenuProvider> menuProviders = new ArrayList<>();
    private ArrayList<MenuItem> providedItems = new ArrayList<>();

    public Toolbar(Context context) {
        super(context);
    }

    public void addMenuProvider(MenuProvider provider) {
        menuProviders.add(provider);
        invalidateMenu();
    }

    /** Drops the items the providers added last time and asks them again. */
    public void invalidateMenu() {
        Menu menu = getMenu();
        for (MenuItem item : providedItems) {
            menu.removeItem(item.getItemId());
        }
        ArrayList<MenuItem> before = items(menu);
        MenuInflater inflater = new MenuInflater(getContext());
        for (MenuProvider provider : menuProviders) {
            provider.onCreateMenu(menu, inflater);
        }
        providedItems = items(menu);
        providedItems.removeAll(before);
    }

    private static ArrayList<MenuItem> items(Menu menu) {
        ArrayList<MenuItem> list = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            list.add(menu.getItem(i));
        }
        return list;
    }
}
