package unnamed;

import android.content.Context;

/** The app-wide manager that ManagerSingleton creates once, on the application context. */
public final class Manager {
    public final Context context;
    public final boolean flag;

    public Manager(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }
}
