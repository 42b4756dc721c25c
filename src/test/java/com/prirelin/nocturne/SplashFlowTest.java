/*
 * Runs SplashActivity from a launcher intent against a local HTTP server and follows what comes
 * next: an update dialog, a data-policy consent dialog, or a start of MainActivity while the
 * splash finishes. setUp gives each test a fresh temporary directory served by ServiceStandIn and
 * passes the server's address through a system property. Tests write version.json into that
 * directory to steer the version check and set the default time zone to land inside or outside
 * Europe. They then read the noc_options preferences and the Firebase flags to see what consent
 * left behind. tearDown stops the server and restores the property and time zone, because both are
 * JVM-wide.
 */
package com.prirelin.nocturne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prirelin.nocturne.activities.MainActivity;
import com.prirelin.nocturne.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServiceStandIn;
import unnamed.AnalyticsWrapper;
import unnamed.Dispatcher;
import unnamed.Event;

/** Launch, version check and consent, as a user starting the app from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * Captured when the test instance is built, so tearDown can undo any TimeZone.setDefault made
     * by the test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private HttpServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        // Reset to null so that a check for TRUE or FALSE can pass only on a value written during
        // this test.
        FirebaseCrashlytics.getInstance().collectionEnabled = null;
        Dispatcher.instance = null; // each test is a fresh process
        data = Files.createTempDirectory("service").toFile();
        // Port 0 lets the server take a free port; the actual port is read back from its bound
        // address below.
        server = ServiceStandIn.start(0, data);
        System.setProperty("nocturne.service.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("nocturne.service.url");
        TimeZone.setDefault(zone);
    }

    private SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is returned.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Lets the splash delay pass, then waits for a dialog or the next screen. */
    private Dialog next(SplashActivity activity) throws Exception {
        // Advances the main looper's clock by 1500 ms, so delayed posts such as the splash delay
        // run without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Then allows up to 500 rounds of 20 ms, about 10 s of real time, for work on other
        // threads to post its result back to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // && binds tighter than ||, so the loop stops when a dialog is showing or when the
            // activity is finishing; a finishing activity with no dialog yields null.
            if (dialog != null && dialog.isShowing() || activity.isFinishing()) {
                return dialog != null && dialog.isShowing() ? dialog : null;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the splash did not go on");
    }

    private static void browser() {
        // Registers a browser that accepts https VIEW intents with the package manager, so the
        // update page intent has an activity to resolve to.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    private static SharedPreferences options() {
        // Read directly rather than through an activity, so its values carry across the several
        // launches within one test.
        return RuntimeEnvironment.getApplication().getSharedPreferences("noc_options", Context.MODE_PRIVATE);
    }

    private static boolean analyticsOn() throws Exception {
        AnalyticsWrapper analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a;
        final CountDownLatch done = new CountDownLatch(1);
        analytics.enqueue(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        // await returns false if the latch task has not run within five seconds, which fails the
        // test instead of reading the flag too early.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return analytics.collectionEnabled;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted, such as dismissing the dialog or
        // starting the next activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertMainStarted(SplashActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each start can be checked only
        // once; if nothing was started, started is null and the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchShowsSplashLoadsSoundsAndSwallowsBack() throws Exception {
        SplashActivity activity = launch();
        TextView legal = activity.findViewById(R.id.splash_legal_text);
        TextView version = activity.findViewById(R.id.splash_version_text);
        assertEquals(activity.getString(R.string.splash_legal), legal.getText().toString());
        assertEquals("1.09", version.getText().toString());
        assertTrue(legal.isShown() && version.isShown());
        ImageView art = activity.findViewById(R.id.splash_image);
        // The splash art appears asynchronously, so up to 200 rounds of 20 ms are allowed before
        // the null check fails.
        for (int i = 0; i < 200 && art.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(art.getDrawable());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Both effects were loaded; a sound plays when it is on and stays silent when it is off.
        Dispatcher.instance.executor.submit(new Runnable() {
            public void run() {
            }
        }).get(5, TimeUnit.SECONDS);
        // Awaiting the empty task above lets loading queued earlier on the same executor finish
        // before the sound map is read.
        assertTrue(Dispatcher.instance.sounds.containsKey(R.raw.sotn_start));
        // Marking the menu sound as loaded, then idling, lets the shadow pool record plays of it
        // by resource id.
        shadowOf(Dispatcher.instance.pool).notifyResourceLoaded(R.raw.sotn_menu_entry, true);
        shadowOf(Looper.getMainLooper()).idle();
        // With enabled false, send must not play the sound; the same event is then sent again with
        // enabled true.
        Dispatcher.instance.enabled = false;
        Event event = Dispatcher.newEvent();
        event.soundResId = R.raw.sotn_menu_entry;
        event.send(activity);
        assertFalse(shadowOf(Dispatcher.instance.pool).wasResourcePlayed(R.raw.sotn_menu_entry));
        Dispatcher.instance.enabled = true;
        event.send(activity);
        assertTrue(shadowOf(Dispatcher.instance.pool).wasResourcePlayed(R.raw.sotn_menu_entry));
    }

    @Test
    public void newerVersionOffersUpdateAndForcedOneHasOneButton() throws Exception {
        // A New York time zone places the user outside Europe, so no consent dialog follows the
        // update dialog.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        browser();
        // versionCode 11 with force false offers an optional update, so both buttons show.
        Files.write(new File(data, "version.json").toPath(), "{\"versionCode\": 11, \"force\": false}".getBytes());
        SplashActivity activity = launch();
        Dialog dialog = next(activity);
        assertEquals(activity.getString(R.string.app_update_message_en),
                ((TextView) dialog.findViewById(R.id.dialog_alert_text)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_negative_button).getVisibility());
        // The positive button sends activity.mapUrl in a VIEW intent, which resolves to the
        // browser registered above.
        click(dialog, R.id.dialog_positive_button);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.mapUrl, page.getDataString());
        assertFalse(dialog.isShowing());

        // "No" goes on: outside Europe straight to the title screen.
        activity = launch();
        click(next(activity), R.id.dialog_negative_button);
        assertMainStarted(activity);

        // A forced update hides the negative button, leaving only the positive one.
        Files.write(new File(data, "version.json").toPath(), "{\"versionCode\": 12, \"force\": true}".getBytes());
        dialog = next(launch());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negative_button).getVisibility());
    }

    @Test
    public void outsideEuropeConsentIsSilentAndSecondLaunchKeepsLanguage() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        browser();
        server.stop(0); // the service is down: the flow goes on to consent
        SplashActivity activity = launch();
        // With the server down no update dialog appears, and outside Europe no consent dialog
        // either, so next returns null.
        assertNull(next(activity));
        assertMainStarted(activity);
        // Consent is granted and recorded as asked without any dialog, and English is stored as
        // the language.
        assertTrue(options().getBoolean("noc_gdpr_consent", false));
        assertTrue(options().getBoolean("noc_gdpr_consent_request", false));
        assertEquals("English", options().getString("noc_language", null));
        assertEquals(Boolean.TRUE, FirebaseCrashlytics.getInstance().collectionEnabled);
        assertTrue(analyticsOn());

        // The language chosen in settings survives the next launch.
        options().edit().putString("noc_language", "Japanese").apply();
        // A second launch must not overwrite the stored language with the default.
        activity = launch();
        assertNull(next(activity));
        assertMainStarted(activity);
        assertEquals("Japanese", options().getString("noc_language", null));
    }

    @Test
    public void europeanUserDeclinesOrAcceptsConsent() throws Exception {
        // A Paris time zone makes the consent dialog appear before the title screen.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        SplashActivity activity = launch();
        Dialog dialog = next(activity);
        assertEquals(activity.getString(R.string.data_policy_message_en),
                ((TextView) dialog.findViewById(R.id.dialog_alert_text)).getText().toString());
        // Declining stores consent false and crash reporting off, records that the request was
        // made, and turns both Firebase flags off.
        click(dialog, R.id.dialog_negative_button);
        assertMainStarted(activity);
        assertFalse(options().getBoolean("noc_crash_reporting", true));
        assertFalse(options().getBoolean("noc_gdpr_consent", true));
        assertTrue(options().getBoolean("noc_gdpr_consent_request", false));
        assertEquals(Boolean.FALSE, FirebaseCrashlytics.getInstance().collectionEnabled);
        assertFalse(analyticsOn());

        // Clearing every option, noc_gdpr_consent_request included, makes the next launch ask
        // again.
        options().edit().clear().apply();
        activity = launch();
        // Accepting stores all three flags as true and turns both Firebase flags on, even though
        // this test turned them off earlier.
        click(next(activity), R.id.dialog_positive_button);
        assertMainStarted(activity);
        assertTrue(options().getBoolean("noc_crash_reporting", false));
        assertTrue(options().getBoolean("noc_gdpr_consent", false));
        assertTrue(options().getBoolean("noc_gdpr_consent_request", false));
        assertEquals(Boolean.TRUE, FirebaseCrashlytics.getInstance().collectionEnabled);
        assertTrue(analyticsOn());
    }
}
