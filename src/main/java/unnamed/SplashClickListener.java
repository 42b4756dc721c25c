/*
 * Click handler for the splash screen's buttons, with mode choosing the action. Every action first
 * sends an event with the sound resource R.raw.sotn_menu_entry. Mode 0 stores acceptance and mode
 * 1 stores refusal; both then apply the choice to analytics and open the main activity. Mode 2
 * opens the activity's mapUrl, and any other mode runs the activity's consent check.
 */
package unnamed;

import com.prirelin.nocturne.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.prirelin.nocturne.activities.SplashActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final int mode;
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Event event = Dispatcher.newEvent();
                event.soundResId = R.raw.sotn_menu_entry;
                event.send(activity);
                // Three keys are written: noc_crash_reporting and noc_gdpr_consent get true, and
                // noc_gdpr_consent_request gets true. Each editor uses apply(), which commits
                // asynchronously.
                SharedPreferences.Editor crashEditor = activity.prefs.edit();
                crashEditor.putBoolean("noc_crash_reporting", true);
                crashEditor.apply();
                SharedPreferences.Editor consentEditor = activity.prefs.edit();
                consentEditor.putBoolean("noc_gdpr_consent", true);
                consentEditor.apply();
                SharedPreferences.Editor requestEditor = activity.prefs.edit();
                requestEditor.putBoolean("noc_gdpr_consent_request", true);
                requestEditor.apply();
                // Preferences are written before analytics is updated and before the main activity
                // starts.
                activity.applyAnalyticsConsent(true);
                activity.startMainActivity();
                break;
            }
            // default comes before cases 1 and 2 in the source, but a switch still matches those
            // cases exactly, so only other modes reach it.
            default: {
                Event event = Dispatcher.newEvent();
                event.soundResId = R.raw.sotn_menu_entry;
                event.send(activity);
                activity.checkConsent();
                break;
            }
            case 1: {
                Event event = Dispatcher.newEvent();
                event.soundResId = R.raw.sotn_menu_entry;
                event.send(activity);
                // These are the same three keys as mode 0, but both consent values are false.
                // noc_gdpr_consent_request is still true, so the question counts as answered
                // either way.
                SharedPreferences.Editor crashEditor = activity.prefs.edit();
                crashEditor.putBoolean("noc_crash_reporting", false);
                crashEditor.apply();
                SharedPreferences.Editor consentEditor = activity.prefs.edit();
                consentEditor.putBoolean("noc_gdpr_consent", false);
                consentEditor.apply();
                SharedPreferences.Editor requestEditor = activity.prefs.edit();
                requestEditor.putBoolean("noc_gdpr_consent_request", true);
                requestEditor.apply();
                activity.applyAnalyticsConsent(false);
                activity.startMainActivity();
                break;
            }
            case 2: {
                Event event = Dispatcher.newEvent();
                event.soundResId = R.raw.sotn_menu_entry;
                event.send(activity);
                String url = activity.mapUrl;
                // A null or empty mapUrl logs an error and stops; the sound event has already been
                // sent.
                if (url == null || url.isEmpty()) {
                    Log.e("SplashActivity", "ERROR: No app update URL available.");
                    return;
                }
                try {
                    // ACTION_VIEW with the URL as data lets the system pick a handler. If none
                    // exists, the ActivityNotFoundException is logged instead of crashing the
                    // click.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("SplashActivity", "ERROR: Could not launch app update URL: " + e.getMessage());
                    return;
                }
            }
        }
    }
}
