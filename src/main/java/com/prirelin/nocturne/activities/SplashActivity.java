/*
 * Runs the launch screen: it reads stored options into the music and sound singletons, builds the
 * view binding by hand, starts loading two sounds and the splash image, and after 1500 ms runs a
 * posted runnable. checkConsent is the gate to MainActivity. It stores the version and the
 * first-run language, then does one of three things: moves on directly, asks EU users for
 * data-policy consent through a dialog, or records consent for everyone else. openBlogPage falls
 * back to checkConsent when no network or viewer is available, and otherwise starts a version
 * fetch. The pendingRetry flag lets onResume rerun checkConsent once.
 */
package com.prirelin.nocturne.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AlertDialogHelper;
import com.prirelin.nocturne.R;
import unnamed.AppVersionRepository;
import unnamed.ActivityRunnable;
import unnamed.FontHelper;
import unnamed.ImageLoader;
import unnamed.MathUtils;
import unnamed.AnalyticsWrapper;

import unnamed.ServiceRegistry;
import unnamed.SplashBinding;
import unnamed.Dispatcher;
import unnamed.AnalyticsSetTask;
import unnamed.ImageRequest;
import unnamed.PreferenceHelper;
import unnamed.CountryCodes;
import unnamed.ActionListener;
import unnamed.ComponentRegistry;
import unnamed.ErrorLog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.ViewUtils;

import unnamed.MusicNotifier;
import unnamed.SplashClickListener;

import unnamed.BackPressCallback;
import unnamed.LoadTask;


/**
 * Splash screen: checks GDPR consent and app updates, loads sounds and the splash image,
 * then navigates to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    public SplashBinding binding;
    /**
     * True from the moment the layout is installed in onCreate and again on each onResume; onPause
     * and onDestroy clear it.
     */
    public boolean visible = false;
    /**
     * No method of this class sets it to true; onResume clears it before running checkConsent, so
     * each raised flag triggers at most one deferred check.
     */
    public boolean pendingRetry = false;
    public String mapUrl = "https://www.developer.example/blog/apps/map-of-the-nocturne/";
    /**
     * Holds the stored value from PreferenceHelper, or "Japanese"/"English" chosen on first launch
     * in checkConsent; dialogs compare it to "Japanese" and use English strings otherwise.
     */
    public String language;
    public final ServiceRegistry services = ServiceRegistry.getInstance();
    public boolean crashReportingEnabled = true;
    /**
     * Snapshot taken in onCreate; checkConsent rereads the preference itself instead of using this
     * field.
     */
    public boolean consentRequested = false;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity, normally the main thread.
     */
    public final Handler handler = new Handler();
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences are read before the task-root check, so the music and sound switches and any
        // earlier consent are applied even when this instance finishes at once.
        PreferenceHelper.prepare("noc_options", Boolean.FALSE, this);
        prefs = getSharedPreferences("noc_options", MODE_PRIVATE);
        crashReportingEnabled = prefs.getBoolean("noc_crash_reporting", true);
        language = PreferenceHelper.getLanguage(prefs);
        consentRequested = prefs.getBoolean("noc_gdpr_consent_request", false);

        boolean musicOn = prefs.getBoolean("noc_music_on", true);
        // getInstance is called for its side effect of creating the singleton before the static
        // instance field is written.
        MusicNotifier.getInstance();
        MusicNotifier.instance.enabled = musicOn;
        boolean soundOn = prefs.getBoolean("noc_sound_on", true);
        Dispatcher.ensureInstance();
        Dispatcher.instance.enabled = soundOn;

        PreferenceHelper.prepare("noc_temps", Boolean.TRUE, this);

        // Only an earlier consent decision is reapplied here; a first run waits for checkConsent
        // to record one.
        if (consentRequested) {
            applyAnalyticsConsent(crashReportingEnabled);
        }

        // A repeat launch landing on an existing task without the launcher category closes
        // immediately instead of showing another splash.
        if (!isTaskRoot() && !getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
            finish();
            return;
        }

        // Each lookup overwrites id before it runs, so a missing view's id is the one named in the
        // error; binding is built only when all six lookups succeed.
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        RelativeLayout root = (RelativeLayout) view;
        int id = R.id.splash_image;
        ImageView splashImage = ViewBindings.findChildViewById(view, id);
        if (splashImage != null) {
            id = R.id.splash_legal_container;
            LinearLayout legalContainer = ViewBindings.findChildViewById(view, id);
            if (legalContainer != null) {
                id = R.id.splash_legal_text;
                TextView legalText = ViewBindings.findChildViewById(view, id);
                if (legalText != null) {
                    id = R.id.splash_loading_progress_bar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = R.id.splash_main_container;
                        LinearLayout mainContainer = ViewBindings.findChildViewById(view, id);
                        if (mainContainer != null) {
                            id = R.id.splash_version_text;
                            TextView versionText = ViewBindings.findChildViewById(view, id);
                            if (versionText != null) {
                                binding = new SplashBinding(root, splashImage, legalText, progressBar, mainContainer, versionText);
                            }
                        }
                    }
                }
            }
        }
        // Returning here leaves the activity without content and without the delayed step posted
        // below.
        if (binding == null) {
            ErrorLog.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return;
        }
        setContentView(root);

        // Registered as enabled, so back presses reach this callback instead of the default
        // handling while the activity is alive.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true));
        visible = true;

        ArrayList<Integer> soundIds = new ArrayList<>();
        soundIds.add(R.raw.sotn_start);
        soundIds.add(R.raw.sotn_menu_entry);
        // The sound store is created only if absent, then the load task for both sounds is
        // submitted on the dispatcher's executor.
        if (getApplicationContext() != null && !soundIds.isEmpty()) {
            Dispatcher.ensureInstance();
            if (Dispatcher.instance.sounds == null) {
                Dispatcher.instance.initialize();
            }
            Dispatcher dispatcher = Dispatcher.instance;
            LoadTask loadTask = new LoadTask(1, soundIds, this);
            // Creating the executor and submitting to it happen as one step with respect to any
            // other code locking the same dispatcher.
            synchronized (dispatcher) {
                dispatcher.ensureExecutor();
                dispatcher.executor.execute(loadTask);
            }
        }

        ImageRequest request = ImageLoader.getInstance().load(R.drawable.motn_splash);
        request.applyConfig();
        request.into(binding.splashImage);

        TextView legalText = binding.legalText;
        legalText.setTypeface(FontHelper.getInstance().getTypeface(this));
        legalText.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);

        TextView versionText = binding.versionText;
        // The shown version label is a fixed string, separate from the numeric noc_version that
        // checkConsent stores.
        versionText.setText("1.09");
        versionText.setTypeface(FontHelper.getInstance().secondaryTypeface(this));
        versionText.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);

        // Posted only when the layout was built; the runnable runs on this handler after 1500 ms.
        handler.postDelayed(new ActivityRunnable(this, 14), 1500L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // binding is valid only from a successful onCreate until here; checkConsent's EU branch
        // and openBlogPage use it, so they depend on running inside that span.
        visible = false;
        if (binding != null) {
            ViewUtils.release(binding.root);
            binding = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        visible = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        visible = true;
        // A retry flagged while the screen was away resumes the consent check on return, once.
        if (pendingRetry) {
            pendingRetry = false;
            checkConsent();
        }
    }

    public final void checkConsent() {
        SharedPreferences.Editor editor;

        // noc_version is rewritten with 10 on every call, before any branch, so it is stored even
        // when the flow goes straight to MainActivity.
        editor = prefs.edit();
        editor.putInt("noc_version", 10);
        editor.apply();

        // Defaults to true when absent and is cleared after the first run, so a later launch keeps
        // the language chosen in settings. Locale.getLanguage returns codes such as "ja", so any
        // locale other than the Japanese forms listed maps to English.
        boolean initialLaunch = prefs.getBoolean("noc_initial_launch", true);
        if (initialLaunch) {
            String locale = Locale.getDefault().getLanguage();
            language = (locale.equals("Japanese") || locale.equals("ja") || locale.equals("\u65e5\u672c\u8a9e"))
                ? "Japanese" : "English";
            editor = prefs.edit();
            editor.putString("noc_language", language);
            editor.putBoolean("noc_initial_launch", false);
            editor.apply();
        }

        // The preference is read afresh, so a consent decision written since onCreate is seen
        // here.
        if (prefs.getBoolean("noc_gdpr_consent_request", false)) {
            startMainActivity();
        } else {
            // EU users see the data-policy dialog with the main content and version label hidden;
            // its two listeners take over, and this method starts nothing further on that path.
            boolean isEU = isEuUser();
            if (isEU) {
                binding.mainContainer.setVisibility(View.GONE);
                binding.versionText.setVisibility(View.GONE);

                String title;
                String message;
                if (language.equals("Japanese")) {
                    title = getString(R.string.dialog_instructions_notice_jp);
                    message = getString(R.string.data_policy_message_jp);
                } else {
                    title = getString(R.string.dialog_instructions_notice_en);
                    message = getString(R.string.data_policy_message_en);
                }

                AlertDialogHelper.show(
                    title, message, language, true,
                    new SplashClickListener(this, 0),
                    new SplashClickListener(this, 1),
                    this
                );
            } else {
                // Outside the EU consent is stored as both given and requested, so later launches
                // take the first branch and skip detection; analytics then follow the
                // crash-reporting option read in onCreate.
                editor = prefs.edit();
                editor.putBoolean("noc_gdpr_consent", true);
                editor.apply();

                editor = prefs.edit();
                editor.putBoolean("noc_gdpr_consent_request", true);
                editor.apply();

                applyAnalyticsConsent(crashReportingEnabled);
                startMainActivity();
            }
        }
    }

    // Checks SIM country, network country and time zone; any failed check counts as EU
    private boolean isEuUser() {
        // failed starts true and is cleared only when the SIM check finishes without a match or
        // exception; the network check can set it again but never clears it, and the time-zone
        // check sets it for short IDs.
        boolean failed = true;
        try {
            String simCountryIso = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimCountryIso();
            if (simCountryIso != null && simCountryIso.length() == 2) {
                String country = simCountryIso.toUpperCase();
                // Both country checks compare the upper-cased two-letter code, ignoring case, with
                // each value CountryCodes.codeOf gives for the entries of MathUtils.ordinals(39);
                // the first match returns true.
                for (int code : MathUtils.ordinals(39)) {
                    if (CountryCodes.codeOf(code).equalsIgnoreCase(country)) {
                        Log.d("SplashActivity", "isEU: EU sim detected.");
                        return true;
                    }
                }
            }
            failed = false;
        } catch (Exception e) {
        }
        try {
            TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // Network country is consulted only when the phone type is neither CDMA nor none;
            // other devices skip this block without touching failed.
            if (telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA
                    && telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                String networkCountryIso = telephony.getNetworkCountryIso();
                if (networkCountryIso != null && networkCountryIso.length() == 2) {
                    String country = networkCountryIso.toUpperCase();
                    for (int code : MathUtils.ordinals(39)) {
                        if (CountryCodes.codeOf(code).equalsIgnoreCase(country)) {
                            Log.d("SplashActivity", "isEU: EU network detected.");
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            failed = true;
        }
        try {
            // Worked examples: "Europe/Paris" lowercases to length 12 containing "euro" and
            // returns true; "America/Chicago" has length 15 without it and leaves failed
            // unchanged; "UTC" has length 3, sets failed, and so ends in true.
            String timeZone = TimeZone.getDefault().getID().toLowerCase();
            if (timeZone.length() >= 10) {
                if (timeZone.contains("euro")) {
                    Log.d("SplashActivity", "isEU: EU user detected.");
                    return true;
                }
            } else {
                failed = true;
            }
        } catch (Exception e) {
            failed = true;
        }
        // A non-EU answer therefore needs a completed SIM check, no network exception and a
        // time-zone ID of at least ten characters without "euro".
        if (!failed) {
            return false;
        }
        Log.d("SplashActivity", "isEU: EU user detected.");
        return true;
    }

    public final void startMainActivity() {
        // finish removes the splash from the back stack, so going back from MainActivity does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void openBlogPage() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // A network counts as present when one is active and reports capabilities; no specific
        // capability such as internet access is tested.
        boolean hasNetwork = cm.getActiveNetwork() != null
            && cm.getNetworkCapabilities(cm.getActiveNetwork()) != null;

        if (hasNetwork) {
            Uri uri = Uri.parse("https://www.developer.example/blog/apps/map-of-the-nocturne/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // The view intent only confirms that some app can open the page; when one can, the
            // screen switches to the progress bar, a latest-version fetch starts with
            // ActionListener on its result, and checkConsent is not called here.
            if (intent.resolveActivity(getPackageManager()) != null) {
                binding.mainContainer.setVisibility(View.GONE);
                binding.versionText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);

                AppVersionRepository repo =
                    (AppVersionRepository) services.repository;
                repo.fetchLatestVersion()
                    .addListener(new ActionListener(this, 3));

                return;
            }
        }

        // Without a network or a matching app the flow goes straight to the consent check.
        checkConsent();
    }

    public final void applyAnalyticsConsent(boolean enable) {
        ComponentRegistry registry = ComponentRegistry.getInstance();
        registry.ensureNotDeleted();
        // Crashlytics comes from the component registry; when it is absent ErrorLog.fail is called
        // and analytics are left untouched as well.
        FirebaseCrashlytics reporter = (FirebaseCrashlytics) registry.components.get(FirebaseCrashlytics.class);

        if (reporter != null) {
            reporter.setCrashlyticsCollectionEnabled(enable);
            // Analytics get the same flag through an AnalyticsSetTask queued on the wrapper held
            // in the FirebaseAnalytics instance's a field.
            AnalyticsWrapper analytics = FirebaseAnalytics.getInstance(this).a;
            analytics.enqueue(new AnalyticsSetTask(analytics, enable));
        } else {
            ErrorLog.fail("FirebaseCrashlytics component is not present.");
        }
    }

    public final void showUpdateDialog(boolean isForce) {
        String title;
        String message;

        // Both cases share the title; only the message differs between forced and optional
        // updates, in Japanese or English.
        if (isForce) {
            if (language.equals("Japanese")) {
                title = getString(R.string.app_update_title_jp);
                message = getString(R.string.app_update_force_message_jp);
            } else {
                title = getString(R.string.app_update_title_en);
                message = getString(R.string.app_update_force_message_en);
            }
        } else {
            if (language.equals("Japanese")) {
                title = getString(R.string.app_update_title_jp);
                message = getString(R.string.app_update_message_jp);
            } else {
                title = getString(R.string.app_update_title_en);
                message = getString(R.string.app_update_message_en);
            }
        }

        SplashClickListener positiveButtonListener = new SplashClickListener(this, 2);

        // A forced update passes null as the negative listener, so only the positive action is
        // wired; an optional one gets a SplashClickListener with code 3.
        SplashClickListener negativeButtonListener = isForce
            ? null
            : new SplashClickListener(this, 3);

        AlertDialogHelper.show(
            title, message, language, true,
            positiveButtonListener,
            negativeButtonListener,
            this
        );
    }
}
