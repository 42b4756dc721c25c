/*
 * Drives the settings sheet of a started MainActivity through clicks and checks what each click
 * leaves behind: the stored flags in optionsPrefs, the drawable tagged on each toggle image, the
 * analytics and crash-reporting flags, the menu sound in the shadow sound pool, and the music
 * player. Each test opens the sheet through open, which clicks the settings button and looks the
 * dialog up by its fragment tag after MainTestSupport.drain. Most assertions read state right
 * after a click, with no drain in between. Crash reporting can be turned back on only once
 * noc_gdpr_consent is stored.
 */
package com.prirelin.nocturne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prirelin.nocturne.activities.MainActivity;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import unnamed.DialogSettingsBinding;
import unnamed.Dispatcher;
import unnamed.ImageRequest;
import unnamed.MusicNotifier;
import unnamed.SettingsDialog;

/** The settings sheet's rows and toggles, and the menu sound. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Returns null when no fragment carries the tag, so a sheet that failed to show surfaces as a
     * NullPointerException at the caller's first use.
     */
    private static SettingsDialog open(MainActivity activity) throws Exception {
        activity.binding.settingsFab.performClick();
        MainTestSupport.drain();
        return (SettingsDialog) activity.getFragmentManager().findFragmentByTag("SettingsDialog");
    }

    /** The analytics flag once the tasks queued before this call have run. */
    private static boolean analyticsOn(FirebaseAnalytics analytics) throws Exception {
        FutureTask<Void> done = new FutureTask<Void>(MainTestSupport.NOTHING, null);
        analytics.a.enqueue(done);
        // get waits at most five seconds and throws TimeoutException if the marker task never
        // runs, so the test fails instead of hanging.
        done.get(5, TimeUnit.SECONDS);
        return analytics.a.collectionEnabled;
    }

    private static int image(ImageView toggle) {
        // The test reads the resource id from the ImageRequest tag instead of comparing drawables;
        // a tag of another type throws ClassCastException, and a missing tag throws
        // NullPointerException.
        return ((ImageRequest) toggle.getTag()).resId;
    }

    @Test
    public void eachRowAndToggleFlipsPersistsAndRedraws() throws Exception {
        MainActivity activity = MainTestSupport.start(MainTestSupport.launch(60000));
        // Consent is stored first because without it the crash toggle stays off when clicked back
        // on, as the next test shows, and the loop's last pass would fail.
        activity.optionsPrefs.edit().putBoolean("noc_gdpr_consent", true).commit();
        DialogSettingsBinding b = open(activity).binding;
        assertTrue(activity.settingShown);
        // The three arrays are parallel: index i pairs a row with its toggle image and the
        // preference key it writes.
        View[] rows = {b.musicRow, b.shuffleRow, b.soundRow, b.crashRow};
        View[] toggles = {b.musicToggle, b.shuffleToggle, b.soundToggle, b.crashToggle};
        String[] keys = {"noc_music_on", "noc_shuffle_on", "noc_sound_on", "noc_crash_reporting"};
        // Each pass turns a setting off through its row and back on through its toggle, so both
        // click targets are checked for each of the four settings.
        for (int i = 0; i < 4; i++) {
            rows[i].performClick();
            // The default passed to getBoolean is the opposite of the expected value, so the
            // assertion fails if the key was never written.
            assertFalse(keys[i], activity.optionsPrefs.getBoolean(keys[i], true));
            assertEquals(R.drawable.sotn_toggle_off, image((ImageView) toggles[i]));
            toggles[i].performClick();
            assertTrue(keys[i], activity.optionsPrefs.getBoolean(keys[i], false));
            assertEquals(R.drawable.sotn_toggle_on, image((ImageView) toggles[i]));
        }

        // Language relabels the sheet, the castle title and the menu labels.
        b.languageRow.performClick();
        // One click on the language row switches from English to Japanese; the toggle click
        // further down switches back.
        assertEquals("Japanese", activity.optionsPrefs.getString("noc_language", null));
        assertEquals(activity.getString(R.string.options_language_jp), b.languageText.getText().toString());
        // The escaped string is compared exactly as stored, and the same text must appear on both
        // the title and the castle map button.
        assertEquals("\u60aa\u9b54\u57ce", activity.binding.titleText.getText().toString());
        assertEquals("\u60aa\u9b54\u57ce", activity.binding.castleMapFab.getText().toString());
        assertEquals(R.drawable.sotn_toggle_jpn, image(b.languageToggle));
        b.languageToggle.performClick();
        assertEquals("Dracula's Castle", activity.binding.titleText.getText().toString());
    }

    @Test
    public void crashReportingSwitchesBothFlagsAndComesBackOnlyWithConsent() throws Exception {
        MainActivity activity = MainTestSupport.start(MainTestSupport.launch(60000));
        DialogSettingsBinding b = open(activity).binding;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        b.crashRow.performClick();
        // Only an explicit Boolean.FALSE passes here; a flag that was never set would still be
        // null.
        assertEquals(Boolean.FALSE, FirebaseCrashlytics.getInstance().collectionEnabled);
        // This second click would turn reporting back on, but this test has stored no
        // noc_gdpr_consent.
        b.crashRow.performClick();
        // No consent stored: reporting stays off.
        assertFalse(activity.optionsPrefs.getBoolean("noc_crash_reporting", true));
        assertEquals(Boolean.FALSE, FirebaseCrashlytics.getInstance().collectionEnabled);
        // Analytics collection stays off together with crash reporting.
        assertFalse(analyticsOn(analytics));
        // commit writes before returning, so the toggle click below already sees the consent.
        activity.optionsPrefs.edit().putBoolean("noc_gdpr_consent", true).commit();
        b.crashToggle.performClick();
        assertEquals(Boolean.TRUE, FirebaseCrashlytics.getInstance().collectionEnabled);
        assertTrue(analyticsOn(analytics));
    }

    @Test
    public void soundOffSilencesTheMenuSoundAndSoundOnBringsItBack() throws Exception {
        MainActivity activity = MainTestSupport.start(MainTestSupport.launch(60000));
        DialogSettingsBinding b = open(activity).binding;
        // The pool belongs to the Dispatcher singleton, so plays triggered from any screen are
        // recorded here.
        ShadowSoundPool pool = shadowOf(Dispatcher.instance.pool);
        // Reporting the menu sound as loaded lets wasResourcePlayed match plays by resource id;
        // the next assertion shows that opening the sheet played it.
        pool.notifyResourceLoaded(R.raw.sotn_menu_entry, true);
        assertTrue(pool.wasResourcePlayed(R.raw.sotn_menu_entry));
        b.soundRow.performClick();
        // Clearing the record after sound is turned off means only plays from the next click
        // count.
        pool.clearPlayed();
        // A shuffle row click serves only as an action that plays the menu sound when sound is on.
        b.shuffleRow.performClick();
        assertFalse(pool.wasResourcePlayed(R.raw.sotn_menu_entry));
        b.soundToggle.performClick();
        b.shuffleRow.performClick();
        assertTrue(pool.wasResourcePlayed(R.raw.sotn_menu_entry));
    }

    @Test
    public void musicOffStopsAndStaysOffAfterRecreationThenOnStartsATrack() throws Exception {
        ActivityController<MainActivity> controller = MainTestSupport.launch(60000);
        MainActivity activity = MainTestSupport.start(controller);
        // Choosing the inverted castle first decides which background the sheet shows after
        // recreation.
        activity.binding.invertedCastleMapFab.performClick();
        MainTestSupport.drain();
        open(activity).binding.musicRow.performClick();
        // Turning music off leaves no media player at all, not just a paused one.
        assertNull(MusicNotifier.instance.player.mediaPlayer);
        // The music button does not bring playback back while the setting is off.
        activity.binding.musicFab.performClick();
        MainTestSupport.drain();
        assertNull(MusicNotifier.instance.player.mediaPlayer);

        // Recreation builds a new activity, and the stored music flag keeps the player from being
        // created at all.
        controller.recreate();
        MainTestSupport.drain();
        activity = controller.get();
        assertNull(MusicNotifier.instance.player);
        // The sheet came back, on the inverted castle's red window.
        SettingsDialog sheet = (SettingsDialog) activity.getFragmentManager().findFragmentByTag("SettingsDialog");
        assertSame(activity, sheet.mainActivity);
        // Drawables are compared by constant state because each getDrawable call returns a new
        // object that shares that state.
        assertSame(activity.getDrawable(R.drawable.sotn_red_window).getConstantState(),
                sheet.binding.background.getBackground().getConstantState());
        sheet.binding.musicToggle.performClick();
        MainTestSupport.drain();
        // Turning music on from the restored sheet starts playback once the drain has run.
        assertTrue(MusicNotifier.instance.player.mediaPlayer.isPlaying());
    }
}
