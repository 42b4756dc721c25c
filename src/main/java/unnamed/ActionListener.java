package unnamed;

import android.view.View;

import com.prirelin.nocturne.activities.SplashActivity;

import org.json.JSONObject;

/**
 * Mode 3: the answer of the latest-version check. A newer version than the installed one (10)
 * shows the update dialog; an equal one, no answer or a failure goes on to the consent check.
 */
public final class ActionListener implements ResponseCallback {
    public final SplashActivity activity;

    public ActionListener(SplashActivity activity, int mode) {
        this.activity = activity;
        ServiceRegistry.getInstance().configure(activity);
    }

    @Override
    public final void onResponse(ExecutorCall call, CallResponse response) {
        if (!begin()) {
            return;
        }
        JSONObject latest = response.body instanceof JSONObject ? (JSONObject) response.body : null;
        if (latest != null && latest.optInt("versionCode") > 10) {
            activity.showUpdateDialog(latest.optBoolean("force"));
        } else {
            activity.checkConsent();
        }
    }

    @Override
    public final void onFailure(ExecutorCall call, Throwable t) {
        if (begin()) {
            activity.checkConsent();
        }
    }

    // Hides the spinner; false when the screen is gone or away (then onResume goes on).
    private boolean begin() {
        if (activity.binding == null) {
            return false;
        }
        activity.binding.progressBar.setVisibility(View.GONE);
        if (!activity.visible) {
            activity.pendingRetry = true;
            return false;
        }
        return true;
    }
}
