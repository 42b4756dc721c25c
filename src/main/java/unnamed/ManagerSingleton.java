/*
 * Lazily creates one Manager on the first request and returns that same instance on every later
 * call.
 */
package unnamed;

import android.content.Context;

public final class ManagerSingleton {

	public Manager manager;
	public static final ManagerSingleton INSTANCE = new ManagerSingleton();

	public static Manager getManager(Context context) {
		ManagerSingleton instance = INSTANCE;
		// Synchronizing on INSTANCE means concurrent first calls create only one Manager.
		synchronized (instance) {
			if (instance.manager == null) {
				// The application context is preferred; the given context is used only when it is
				// null.
				Context appContext = context.getApplicationContext() != null
						? context.getApplicationContext()
						: context;
				instance.manager = new Manager(appContext, false);
			}
			return instance.manager;
		}
	}
}
