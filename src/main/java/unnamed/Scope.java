package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.prirelin.nocturne.R;
import com.prirelin.nocturne.activities.MainActivity;
import com.prirelin.nocturne.entity.MainEntity;

/**
 * One class serving several roles, chosen by the constructor: an okio socket handle (socket, state),
 * a JS interpreter environment (createChild, define, second = Evaluator), the main screen's map
 * presenter (first..fourth, setLanguage) and the now-playing bar manager (getInstance, first..fourth).
 */
public final class Scope {

    // --- Map presenter (mode 4) and now-playing bar manager (mode 1) ---
    // Presenter: first = MainActivity, second = Navigator, third = MainEntity, fourth = Resolver.
    // Bar manager: first = lock, second = main-looper Handler, third/fourth = current/next SnackbarEntry.
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    private static Scope barManager;

    // --- okio socket handle: the java.net.Socket and an AtomicInteger of closed halves (bit 1 sink, bit 2 source) ---
    public Object socket;
    public Object state;

    public Scope(java.net.Socket socket) {
        this.socket = socket;
        this.state = new java.util.concurrent.atomic.AtomicInteger();
    }

    /** Mode 4 map presenter, 1 bar manager, 3 JS environment; the flag is not read. */
    public Scope(int mode, boolean flag) {
        if (mode == 1) {
            first = new Object();
            second = new Handler(Looper.getMainLooper());
        }
        // JS environment (mode 3): first = enclosing Scope (null at the root), second = Evaluator,
        // third = this scope's variables.
        if (mode == 3) {
            second = new Evaluator();
            third = new java.util.HashMap<String, JsValue>();
        }
    }

    /**
     * Draws the current entity in the given language: castle title (entity and title bar), window
     * colour, map and mini map. Loading shows until ImageEventListener reports the map ready.
     */
    public final void setLanguage(String language) {
        MainActivity activity = (MainActivity) first;
        MainEntity entity = (MainEntity) third;
        boolean japanese = language.equals("Japanese");
        // Flag 1 wins, as in SettingsDialog; anything else is the inverted castle.
        boolean inverted = !MathUtils.hasFlag(entity.flags, 1);
        if (inverted) {
            entity.title = japanese ? "\u9006\u3055\u57ce" : "Inverted Castle";
        } else {
            entity.title = japanese ? "\u60aa\u9b54\u57ce" : "Dracula's Castle";
        }
        activity.binding.titleText.setText(entity.title);
        activity.binding.titleWindow.setBackgroundResource(inverted ? R.drawable.sotn_red_window : R.drawable.sotn_blue_window);
        activity.isBusy = true;
        activity.setLoading(true);
        // The map view does not keep its source across recreation, so it is always set again.
        activity.binding.mapView.setImage(ImageSource.resource(entity.mapImage));
        ImageRequest miniMap = ImageLoader.getInstance().load(entity.miniMapImage);
        miniMap.prepare();
        miniMap.into(activity.binding.miniMapView);
    }

    /** The one bar manager: a single bar is shown at a time, the next one waits. */
    public static synchronized Scope getInstance() {
        if (barManager == null) {
            barManager = new Scope(1, false);
        }
        return barManager;
    }

    public final boolean isCurrent(SnackbarRecord record) {
        return third != null && ((SnackbarEntry) third).callback.get() == record;
    }

    /** Duration above 0 is in ms, 0 is long (2750 ms), -1 short (1500 ms), -2 stays until dismissed. */
    public final void scheduleTimeout(SnackbarEntry entry) {
        if (entry.duration == -2) {
            return;
        }
        int ms = entry.duration > 0 ? entry.duration : (entry.duration == -1 ? 1500 : 2750);
        Handler handler = (Handler) second;
        handler.removeCallbacksAndMessages(entry);
        handler.postAtTime(entry, entry, SystemClock.uptimeMillis() + ms);
    }

    /** Dismisses the entry's bar with the event; false when the bar is gone already. */
    public final boolean cancel(SnackbarEntry entry, int event) {
        SnackbarRecord record = entry.callback.get();
        if (record == null) {
            return false;
        }
        ((Handler) second).removeCallbacksAndMessages(entry);
        record.dismiss(event);
        return true;
    }

    /** The next entry becomes current and its bar is shown. */
    public final void showNext() {
        if (fourth != null) {
            third = fourth;
            fourth = null;
            SnackbarRecord record = ((SnackbarEntry) third).callback.get();
            if (record != null) {
                record.show();
            } else {
                third = null;
            }
        }
    }

    // --- JS environment (mode 3) ---

    /** A scope inside this one, with the same evaluator. */
    public final Scope createChild() {
        Scope child = new Scope(3, false);
        child.first = this;
        child.second = second;
        return child;
    }

    /** Binds the name in this scope (an outer binding of the same name is hidden, not changed). */
    public final void define(String name, JsValue value) {
        ((java.util.HashMap<String, JsValue>) third).put(name, value);
    }

    /** The value bound to name here or in the nearest enclosing scope. */
    public final JsValue lookup(String name) {
        for (Scope scope = this; scope != null; scope = (Scope) scope.first) {
            java.util.HashMap<String, JsValue> variables = (java.util.HashMap<String, JsValue>) scope.third;
            if (variables.containsKey(name)) {
                return variables.get(name);
            }
        }
        throw new IllegalStateException("ReferenceError: " + name + " is not defined");
    }
}
