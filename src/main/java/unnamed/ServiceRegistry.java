package unnamed;

import android.content.Context;
import android.view.View;

import com.prirelin.nocturne.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Two roles under one name. getInstance() is the registry of the developer's service: its
 * repository (latest version) and service (app list), and where the service lives. Mode 3 is the
 * app-list answer of an AppVersionDialogFragment.
 */
public final class ServiceRegistry implements ResponseCallback {
    public static ServiceRegistry instance;

    public final int mode;
    public final AppVersionDialogFragment dialog;
    public Object repository;
    public Object service;
    /** Reads the URL resources; set by the first screen that uses the service. */
    public Context context;

    public ServiceRegistry(AppVersionDialogFragment dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
        if (dialog != null) {
            getInstance().configure(dialog.context);
        }
    }

    public static synchronized ServiceRegistry getInstance() {
        if (instance == null) {
            instance = new ServiceRegistry(null, 0);
            instance.repository = new AppVersionRepository();
            instance.service = new AppVersionService();
        }
        return instance;
    }

    public final void configure(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    /** A URL setting: the system property when set (runs point it at this machine), else the resource. */
    public static String setting(Context context, int resId, String property) {
        String url = System.getProperty(property);
        return url != null ? url : context.getString(resId);
    }

    /** The service's base URL, ending in '/'. */
    public final String serviceUrl() {
        String url = setting(context, R.string.service_base_url, "nocturne.service.url");
        return url.endsWith("/") ? url : url + "/";
    }

    @Override
    public final void onResponse(ExecutorCall call, CallResponse response) {
        show(response.body instanceof List ? (List) response.body : new LinkedList<>());
    }

    @Override
    public final void onFailure(ExecutorCall call, Throwable t) {
        show(new LinkedList<>());
    }

    // Mode 3: an answer that arrives after the dialog's view is gone is dropped.
    private void show(List apps) {
        if (mode == 3 && dialog.binding != null) {
            dialog.binding.loadingContainer.setVisibility(View.GONE);
            dialog.updateAppList(apps);
        }
    }
}
