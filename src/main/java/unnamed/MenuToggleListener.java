package unnamed;

import com.github.clans.fab.FloatingActionMenu;
import com.prirelin.nocturne.R;
import com.prirelin.nocturne.activities.MainActivity;

/** Menu sound on open and close of the left (0) or right (1) menu; one menu is open at a time. */
public final class MenuToggleListener implements FloatingActionMenu.OnMenuToggleListener {
    public final MainActivity activity;
    public final int mode;

    public MenuToggleListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onMenuToggle(boolean opened) {
        Event event = Dispatcher.newEvent();
        event.soundResId = R.raw.sotn_menu_entry;
        event.send(activity);
        FloatingActionMenu other = mode == 0 ? activity.binding.rightMenu : activity.binding.leftMenu;
        if (opened && other.isOpened()) {
            other.close(true);
        }
    }
}
