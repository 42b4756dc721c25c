/*
 * Bottom-sheet settings dialog that reads five options from the private noc_options preferences,
 * draws a label and toggle icon for each, and rewrites a preference when a row or toggle is
 * tapped. Each setter plays the menu entry sound, stores the flipped value, adjusts Firebase
 * collection, the music player or the sound dispatcher, then calls loadOptions and
 * updateToggleIcons so fields and icons match what was stored. setupDialog needs castleType from
 * onCreate to pick the window background. A set mainActivity gets its castle title and labels
 * refreshed on a language change and its settingShown flag cleared on dismiss.
 */
package unnamed;

import com.prirelin.nocturne.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prirelin.nocturne.activities.MainActivity;
import com.prirelin.nocturne.entity.MainEntity;

import java.util.ArrayList;
import java.util.Random;

public class SettingsDialog extends BottomSheetFragment {
    /**
     * Host activity; when null, a language change skips the title and label refresh and dismissal
     * has no flag to clear.
     */
    public MainActivity mainActivity;
    public DialogSettingsBinding binding;

    /**
     * Re-fetched by every loadOptions call; the setters write through it before reloading, which
     * relies on setupDialog having run loadOptions first.
     */
    public SharedPreferences preferences;
    public String language;
    /**
     * Cached copies of the stored flags; each defaults to true when its key was never written, so
     * a fresh install shows every toggle on.
     */
    public boolean crashReportingOn;
    public boolean musicOn;
    public boolean shuffleOn;
    public boolean soundOn;
    /**
     * Set in onCreate from saved state or the fragment arguments; only the exact default castle
     * string selects the blue window, any other value the red one.
     */
    public String castleType;

    /**
     * The argument is the current state, not the wanted one: true turns Crashlytics and Analytics
     * collection off and stores false, while false re-enables them only as far as stored consent
     * allows.
     */
    public final void setCrashReporting(boolean truth) {
        // Play the menu entry sound
        Event event = Dispatcher.newEvent();
        event.soundResId = R.raw.sotn_menu_entry;
        event.send(getContext());
        if (truth) {
            // Crash reporting option ON
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
            FirebaseAnalytics.getInstance(requireContext()).setAnalyticsCollectionEnabled(false);
            SharedPreferences.Editor prefs = preferences.edit();
            prefs.putBoolean("noc_crash_reporting", false);
            prefs.apply();
        } else {
            // Crash reporting option OFF
            boolean okToReport = preferences.getBoolean("noc_gdpr_consent", false);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(okToReport);
            FirebaseAnalytics.getInstance(requireContext()).setAnalyticsCollectionEnabled(okToReport);
            SharedPreferences.Editor prefs = preferences.edit();
            prefs.putBoolean("noc_crash_reporting", okToReport);
            prefs.apply();
        }
        // Reloading before redrawing makes crashReportingOn come from the stored value rather than
        // from the argument, which matters when missing consent blocked the change.
        loadOptions();
        updateToggleIcons();
    }

    /**
     * Flips the stored language between the two supported values based on the passed current
     * value; any other string stores nothing, yet the dialog still reloads and redraws.
     */
    public final void toggleLanguage(String lang) {
        // Play the menu entry sound
        Event event = Dispatcher.newEvent();
        event.soundResId = R.raw.sotn_menu_entry;
        event.send(getContext());
        if (lang.equals("English")) {
            language = "Japanese";
            SharedPreferences.Editor prefs = preferences.edit();
            prefs.putString("noc_language", "Japanese");
            prefs.apply();
        } else if (lang.equals("Japanese")) {
            language = "English";
            SharedPreferences.Editor prefs = preferences.edit();
            prefs.putString("noc_language", "English");
            prefs.apply();
        }
        loadOptions();
        // Labels are redrawn only here, since none of the other setters changes the language.
        updateLabelText();
        updateToggleIcons();

        if (mainActivity != null) {
            // Update the castle title
            mainActivity.language = PreferenceHelper.getLanguage(mainActivity.optionsPrefs);
            // hasFlag with 1 is tested before 2, so an entity matching both gets the first title
            // pair; matching neither leaves the title unchanged while the button labels are still
            // updated.
            if (MathUtils.hasFlag(((MainEntity) mainActivity.scope.third).flags, 1)) {
                if (mainActivity.language.equals("Japanese")) {
                    ((MainEntity) mainActivity.scope.third).title = "\u60aa\u9b54\u57ce";
                    mainActivity.binding.titleText.setText("\u60aa\u9b54\u57ce");
                } else {
                    ((MainEntity) mainActivity.scope.third).title = "Dracula's Castle";
                    mainActivity.binding.titleText.setText("Dracula's Castle");
                }
            } else if (MathUtils.hasFlag(((MainEntity) mainActivity.scope.third).flags, 2)) {
                if (mainActivity.language.equals("Japanese")) {
                    ((MainEntity) mainActivity.scope.third).title = "\u9006\u3055\u57ce";
                    mainActivity.binding.titleText.setText("\u9006\u3055\u57ce");
                } else {
                    ((MainEntity) mainActivity.scope.third).title = "Inverted Castle";
                    mainActivity.binding.titleText.setText("Inverted Castle");
                }
            }
            mainActivity.updateLabels(); // Update the button labels
        }
    }

    /**
     * As in the other setters the argument is the current state: true stores false, stops any
     * playing track and disables the notifier; false stores true, enables it and starts a random
     * track.
     */
    public final void setMusicOn(boolean truth) {
        // Play the menu entry sound
        Event event = Dispatcher.newEvent();
        event.soundResId = R.raw.sotn_menu_entry;
        event.send(getContext());
        if (truth) {
            // Music option ON
            SharedPreferences.Editor prefs = preferences.edit();
            prefs.putBoolean("noc_music_on", false);
            prefs.apply();
            // Stop the track that is playing, if any
            if (MusicNotifier.instance != null && MusicNotifier.instance.player != null) {
                PlayerState player = MusicNotifier.instance.player;
                MediaPlayer mediaPlayer = player.mediaPlayer;
                if (mediaPlayer != null) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            player.stopProgress();
                            player.mediaPlayer.stop();
                        }
                        // Reset and release run even when nothing was playing, so an idle player
                        // is freed as well.
                        player.reset();
                        player.release();
                        MusicNotifier notifier = player.notifier;
                        if (notifier != null) {
                            notifier.status = 5;
                        }
                    } catch (Exception e) {
                        // Stopping the music is best effort
                    }
                }
            }
            // The return value of getInstance is ignored; the next line reads the static instance
            // field directly.
            MusicNotifier.getInstance();
            MusicNotifier.instance.enabled = false;
        } else {
            // Music option OFF
            SharedPreferences.Editor prefs = preferences.edit();
            prefs.putBoolean("noc_music_on", true);
            prefs.apply();
            MusicNotifier.getInstance();
            MusicNotifier.instance.enabled = true;
            // Which tracks are offered depends on the language field that loadOptions filled.
            ArrayList<MusicInfo> musicInfo = CoroutineUtils.getMusicList(language);
            // The bound is the list size, so every track, the last included, can be picked;
            // nextInt throws IllegalArgumentException for an empty list.
            int maxNum = musicInfo.size();
            Random random = new Random();
            MusicInfo activeTrack = musicInfo.get(random.nextInt(maxNum));
            // The builder's music is cast to MusicInfo and filled with the picked track's resource
            // and title plus fixed artist and date strings before start is called with the
            // context.
            Builder builder = MusicNotifier.createBuilder();
            ((MusicInfo) builder.music).setMusicResource(activeTrack.getMusicResource());
            ((MusicInfo) builder.music).setMusicTitle(activeTrack.getMusicTitle());
            ((MusicInfo) builder.music).setMusicArtist("Michiru Yamane");
            ((MusicInfo) builder.music).setMusicDate("1997");
            builder.start(getContext());
        }
        loadOptions();
        updateToggleIcons();
    }

    /**
     * Only the noc_shuffle_on preference and its icon change here; no player state is touched.
     */
    public final void setShuffleOn(boolean truth) {
        // Play the menu entry sound
        Event event = Dispatcher.newEvent();
        event.soundResId = R.raw.sotn_menu_entry;
        event.send(getContext());
        if (truth) {
            // Shuffle option ON
            SharedPreferences.Editor prefs = preferences.edit();
            prefs.putBoolean("noc_shuffle_on", false);
            prefs.apply();
        } else {
            // Shuffle option OFF
            SharedPreferences.Editor prefs = preferences.edit();
            prefs.putBoolean("noc_shuffle_on", true);
            prefs.apply();
        }
        loadOptions();
        updateToggleIcons();
    }

    /**
     * Stores the flipped sound flag and sets the dispatcher's enabled field to match; the entry
     * sound is sent before that change.
     */
    public final void setSoundOn(boolean truth) {
        // Play the menu entry sound
        Event event = Dispatcher.newEvent();
        event.soundResId = R.raw.sotn_menu_entry;
        event.send(getContext());
        if (truth) {
            // Sound option ON
            SharedPreferences.Editor prefs = preferences.edit();
            prefs.putBoolean("noc_sound_on", false);
            prefs.apply();
            Dispatcher.ensureInstance();
            Dispatcher.instance.enabled = false;
        } else {
            // Sound option OFF
            SharedPreferences.Editor prefs = preferences.edit();
            prefs.putBoolean("noc_sound_on", true);
            prefs.apply();
            Dispatcher.ensureInstance();
            Dispatcher.instance.enabled = true;
        }
        loadOptions();
        updateToggleIcons();
    }

// UI HELPER METHOD(S) ========================================================/

    public final void loadOptions() {
        // Load the options shared preferences
        preferences = getContext().getSharedPreferences("noc_options", Context.MODE_PRIVATE);
        // loadOptions refreshes the preferences handle and every cached field in one pass; the
        // redraw methods read only these fields, so it must run before updateLabelText or
        // updateToggleIcons.
        language = PreferenceHelper.getLanguage(preferences);
        crashReportingOn = preferences.getBoolean("noc_crash_reporting", true);
        musicOn = preferences.getBoolean("noc_music_on", true);
        shuffleOn = preferences.getBoolean("noc_shuffle_on", true);
        soundOn = preferences.getBoolean("noc_sound_on", true);
    }

    /**
     * Any language value other than the Japanese string falls back to the English labels.
     */
    public final void updateLabelText() {
        if (language.equals("Japanese")) {
            binding.languageText.setText(R.string.options_language_jp);
            binding.musicText.setText(R.string.options_music_jp);
            binding.shuffleText.setText(R.string.options_music_shuffle_jp);
            binding.soundText.setText(R.string.options_sound_jp);
            binding.crashText.setText(R.string.options_crash_logging_jp);
        } else {
            binding.languageText.setText(R.string.options_language_en);
            binding.musicText.setText(R.string.options_music_en);
            binding.shuffleText.setText(R.string.options_music_shuffle_en);
            binding.soundText.setText(R.string.options_sound_en);
            binding.crashText.setText(R.string.options_crash_logging_en);
        }
    }

    /**
     * The language icon is drawn only for the two known values, so an unknown one leaves the
     * previous image; each on/off flag picks between the same two drawables.
     */
    public final void updateToggleIcons() {
        // Set the correct toggle graphics
        if (language.equals("English")) {
            // Each request is set to drawable output and then loaded into its toggle view.
            ImageRequest request = ImageLoader.getInstance().load(R.drawable.sotn_toggle_eng);
            request.asDrawable();
            request.into(binding.languageToggle);
        } else if (language.equals("Japanese")) {
            ImageRequest request = ImageLoader.getInstance().load(R.drawable.sotn_toggle_jpn);
            request.asDrawable();
            request.into(binding.languageToggle);
        }
        if (musicOn) {
            ImageRequest request = ImageLoader.getInstance().load(R.drawable.sotn_toggle_on);
            request.asDrawable();
            request.into(binding.musicToggle);
        } else {
            ImageRequest request = ImageLoader.getInstance().load(R.drawable.sotn_toggle_off);
            request.asDrawable();
            request.into(binding.musicToggle);
        }
        if (shuffleOn) {
            ImageRequest request = ImageLoader.getInstance().load(R.drawable.sotn_toggle_on);
            request.asDrawable();
            request.into(binding.shuffleToggle);
        } else {
            ImageRequest request = ImageLoader.getInstance().load(R.drawable.sotn_toggle_off);
            request.asDrawable();
            request.into(binding.shuffleToggle);
        }
        if (soundOn) {
            ImageRequest request = ImageLoader.getInstance().load(R.drawable.sotn_toggle_on);
            request.asDrawable();
            request.into(binding.soundToggle);
        } else {
            ImageRequest request = ImageLoader.getInstance().load(R.drawable.sotn_toggle_off);
            request.asDrawable();
            request.into(binding.soundToggle);
        }
        if (crashReportingOn) {
            ImageRequest request = ImageLoader.getInstance().load(R.drawable.sotn_toggle_on);
            request.asDrawable();
            request.into(binding.crashToggle);
        } else {
            ImageRequest request = ImageLoader.getInstance().load(R.drawable.sotn_toggle_off);
            request.asDrawable();
            request.into(binding.crashToggle);
        }
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent and attached through setContentView below, which makes the sheet
        // container the root's parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_settings, null, false);
        binding = DialogSettingsBinding.bind(view);
        dialog.setContentView(binding.root);
        // Runs once the binding exists and before the labels and icons are drawn from the loaded
        // fields.
        loadOptions();
        // castleType was set in onCreate, which runs first; for example, missing arguments yield
        // the default string and so the blue window.
        int winRes = castleType.equals("Dracula's Castle")
                ? R.drawable.sotn_blue_window
                : R.drawable.sotn_red_window;
        binding.background.setBackgroundResource(winRes);
        final View rootView = binding.root;
        // BottomSheetBehavior.from needs the sheet container, which is the root's parent only
        // after setContentView above.
        final BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        // The listener is handed the root view and its behavior so it can act on the sheet once
        // layout passes run.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(1, rootView, sheetBehavior));

        binding.languageText.setTypeface(FontHelper.getInstance().getTypeface(getContext()));
        // Shadow radius 2 with a 2, 2 offset in opaque black, ARGB 0xFF000000; all five labels get
        // the same font and shadow.
        binding.languageText.setShadowLayer(2, 2, 2, 0xFF000000);
        binding.musicText.setTypeface(FontHelper.getInstance().getTypeface(getContext()));
        binding.musicText.setShadowLayer(2, 2, 2, 0xFF000000);
        binding.shuffleText.setTypeface(FontHelper.getInstance().getTypeface(getContext()));
        binding.shuffleText.setShadowLayer(2, 2, 2, 0xFF000000);
        binding.soundText.setTypeface(FontHelper.getInstance().getTypeface(getContext()));
        binding.soundText.setShadowLayer(2, 2, 2, 0xFF000000);
        binding.crashText.setTypeface(FontHelper.getInstance().getTypeface(getContext()));
        binding.crashText.setShadowLayer(2, 2, 2, 0xFF000000);

        updateLabelText();
        updateToggleIcons();
        // Rows take codes 0 to 4 and their toggles 5 to 9 in the same order, language, music,
        // shuffle, sound, crash, giving every option two tap targets.
        binding.languageRow.setOnClickListener(new SettingsClickListener(this, 0));
        binding.musicRow.setOnClickListener(new SettingsClickListener(this, 1));
        binding.shuffleRow.setOnClickListener(new SettingsClickListener(this, 2));
        binding.soundRow.setOnClickListener(new SettingsClickListener(this, 3));
        binding.crashRow.setOnClickListener(new SettingsClickListener(this, 4));
        binding.languageToggle.setOnClickListener(new SettingsClickListener(this, 5));
        binding.musicToggle.setOnClickListener(new SettingsClickListener(this, 6));
        binding.shuffleToggle.setOnClickListener(new SettingsClickListener(this, 7));
        binding.soundToggle.setOnClickListener(new SettingsClickListener(this, 8));
        binding.crashToggle.setOnClickListener(new SettingsClickListener(this, 9));
    }

// OVERRIDE/LIFECYCLE ======================================================== /

    @Override
    public final void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after state was saved; an
        // IllegalStateException from the transaction is only logged, so the dialog simply does not
        // appear.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.e("SettingsDialog", "ERROR: " + e.getMessage());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over arguments so a recreated dialog keeps its window; on
        // first creation the default applies when the argument is absent.
        if (savedInstanceState != null) {
            castleType = savedInstanceState.getString("castle_type");
        } else {
            castleType = getArguments().getString("castle_type", "Dracula's Castle");
        }
        // The style is set here because it must be in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated dialog restores the same castle type and background.
        outState.putString("castle_type", castleType);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // binding is null when setupDialog never ran; otherwise the background is released and the
        // view references dropped.
        if (binding != null) {
            ViewUtils.release(binding.background);
            binding = null;
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mainActivity != null) {
            // Clears the activity's flag so it no longer records the dialog as shown.
            mainActivity.settingShown = false;
        }
    }
}
