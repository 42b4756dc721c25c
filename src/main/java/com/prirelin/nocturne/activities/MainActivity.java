/*
 * Runs the main screen of a map viewer. onCreate inflates the layout, checks that every required
 * child view exists and builds the binding, then setupContent applies window insets, loads
 * preferences, builds the Scope, restores saved state, starts the title animations, wires the
 * listeners and resumes music if a map was already open. The activity shares state through the
 * Scope (slot first is this activity, slot third is the current MainEntity) and through the static
 * MusicNotifier.instance. onStop pauses the player and records its position, onResume resubmits
 * playback only for music that onStop paused, and onDestroy tears down the notifier and the
 * binding.
 */
package com.prirelin.nocturne.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.prirelin.nocturne.entity.MainEntity;

import java.util.Random;
import java.util.concurrent.ExecutorService;

import unnamed.ActivityMainBinding;
import unnamed.BackPressedCallback;
import com.prirelin.nocturne.R;
import unnamed.FontHelper;
import unnamed.ImageEventListener;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.InsetsListener;

import unnamed.MenuClickListener;
import unnamed.MenuToggleListener;
import unnamed.ScopedDependencies;
import unnamed.MusicInfo;
import unnamed.MusicNotifier;
import unnamed.PlayerState;
import unnamed.Builder;
import unnamed.MusicState;
import unnamed.Navigator;
import unnamed.PlaybackTask;
import unnamed.PreferenceHelper;

import unnamed.Resolver;
import unnamed.Scope;
import unnamed.SettingsDialog;
import unnamed.StateUtils;

import unnamed.ErrorLog;

import unnamed.ViewUtils;

/**
 * Fields are public and mutable, and every listener built in setupContent is given this activity
 * as an argument.
 */
public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    // Activity configuration and state tracking
    public boolean isBusy = false;
    /**
     * Saved under its own key in onSaveInstanceState; when it is restored as true, the restored
     * settings dialog is pointed back at this instance.
     */
    public boolean settingShown = false;   // Settings dialog visibility state
    /**
     * Copied from MusicNotifier.instance.position in onPause (0 when there is no notifier), saved
     * and restored, then used as the start position when music resumes after recreation.
     */
    public int musicPosition = 0;           // Saved music playback position
    /**
     * Replaced in setupContent by PreferenceHelper.getLanguage; only an exact "Japanese" selects
     * Japanese text, and any other value gives English text.
     */
    public String language = "English";
    /**
     * Read from the options preferences, with true as the default when the key is absent.
     */
    public boolean initialLaunch = false;
    /**
     * When restored as true, setupContent hides the title container and restarts the map's music.
     */
    public boolean mapStarted = false;    // Whether the map has been started

    // Persistent preferences for interactions and settings
    public SharedPreferences optionsPrefs;
    /**
     * Backed by the "noc_temps" file, the same file setupScope passes separately into the music
     * callback.
     */
    public SharedPreferences tempsPrefs;

    // UI components and resources
    public ActivityMainBinding binding;
    /**
     * Stays null until setupContent takes it from the loading view's background, so setLoading
     * calls made before then reach its catch block.
     */
    public AnimationDrawable loadingAnimation;

    /**
     * Filled by setupScope: first holds this activity, second a Navigator, third the current
     * MainEntity and fourth a Resolver.
     */
    public Scope scope;


    // Initialize the presenter, the music callback and the default map entity
    private void setupScope() {
        // setupContent later reads slot first back as the activity it wires up, so it must be this
        // instance.
        var scope = new Scope(4, false);
        scope.first = this;

        var navigator = new Navigator(11);

        var musicCallback = new ScopedDependencies(2);
        // The returned value is discarded; the next lines dereference MusicNotifier.instance
        // directly, so this call is relied on to leave it set.
        MusicNotifier.getInstance();
        // A recreated notifier starts enabled; music stays off if the user turned it off.
        MusicNotifier.instance.enabled = optionsPrefs.getBoolean("noc_music_on", true);
        MusicNotifier.instance.activityRef = musicCallback;
        musicCallback.method = scope;
        musicCallback.dependencies = this;
        // These are the same two preference files the activity already holds, fetched again by
        // name.
        musicCallback.deferreds = getSharedPreferences("noc_options", MODE_PRIVATE);
        musicCallback.payload = getSharedPreferences("noc_temps", MODE_PRIVATE);
        // Derived from the options file the same way as the activity's language field, so the two
        // agree at setup time.
        musicCallback.parent = PreferenceHelper.getLanguage((SharedPreferences) musicCallback.deferreds);

        scope.second = navigator;

        // Acts as the default map; a MainEntity restored from saved state replaces it in
        // setupContent.
        var entity = new MainEntity();
        entity.mapImage = R.drawable.sotn_map_castle;
        entity.miniMapImage = R.drawable.sotn_dracula_castle_mini_map;
        entity.flags = 1;
        entity.title = "Dracula's Castle";
        entity.musicResource = R.raw.sotn_dracula_castle;
        entity.musicTitle = "Dracula's Castle";
        scope.third = entity;

        scope.fourth = new Resolver(11);

        this.scope = scope;
    }

    // Update menu item labels based on current language setting
    public final void updateLabels() {
        // Case-sensitive match, so "japanese" or the default "English" both take the else branch.
        if (language.equals("Japanese")) {
            // The two castle labels are string literals, while the other four labels come from
            // string resources.
            binding.castleMapFab.setLabelText("悪魔城");
            binding.invertedCastleMapFab.setLabelText("逆さ城");
            binding.appsFab.setLabelText(getString(R.string.apps_jp));
            binding.musicFab.setLabelText(getString(R.string.options_music_jp));
            binding.settingsFab.setLabelText(getString(R.string.settings_jp));
            binding.creditsFab.setLabelText(getString(R.string.credits_jp));
        } else {
            binding.castleMapFab.setLabelText("Dracula's Castle");
            binding.invertedCastleMapFab.setLabelText("Inverted Castle");
            binding.appsFab.setLabelText(getString(R.string.apps));
            binding.musicFab.setLabelText(getString(R.string.music));
            binding.settingsFab.setLabelText(getString(R.string.settings));
            binding.creditsFab.setLabelText(getString(R.string.credits));
        }
    }

    // Manage loading indicator visibility
    public final void setLoading(boolean mode) {
        // Toggle menu visibility
        if (mode) {
            // INVISIBLE hides both menus but keeps their layout space, so nothing shifts when they
            // reappear.
            binding.leftMenu.setVisibility(View.INVISIBLE);
            binding.rightMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.leftMenu.setVisibility(View.VISIBLE);
            binding.rightMenu.setVisibility(View.VISIBLE);
        }

        // Toggle loading screen visibility
        if (mode) {
            binding.loadingContainer.setVisibility(View.VISIBLE);
        } else {
            binding.loadingContainer.setVisibility(View.INVISIBLE);
        }

        // Handle animation state
        try {
            // Runs after the visibility changes, so a null animation still leaves the menus and
            // the loading container in the requested state.
            if (mode) {
                loadingAnimation.start();
            } else {
                loadingAnimation.stop();
            }
        } catch (NullPointerException e) {
            // The log text names a different method than setLoading; search for this message when
            // tracing it.
            Log.e("MainActivity", "enableLoadingAnimation(): ERROR: Loading animation failed to start.");
        }
    }

    // Setup main activity view and initialize components
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout and look up every required view
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // The layout's root must be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        ConstraintLayout mainLayout = (ConstraintLayout) rootView;
        // id always holds the ID of the last lookup, so if a lookup fails, the message at the end
        // can name exactly that view.
        int id = R.id.main_apps_fab;
        FloatingActionButton appsFab = ViewBindings.findChildViewById(rootView, id);
        if (appsFab != null) {
            id = R.id.main_castle_map_fab;
            FloatingActionButton castleMapFab = ViewBindings.findChildViewById(rootView, id);
            if (castleMapFab != null) {
                id = R.id.main_credits_fab;
                FloatingActionButton creditsFab = ViewBindings.findChildViewById(rootView, id);
                if (creditsFab != null) {
                    id = R.id.main_inverted_castle_map_fab;
                    FloatingActionButton invertedCastleMapFab = ViewBindings.findChildViewById(rootView, id);
                    if (invertedCastleMapFab != null) {
                        id = R.id.main_left_floating_action_menu;
                        FloatingActionMenu leftMenu = ViewBindings.findChildViewById(rootView, id);
                        if (leftMenu != null) {
                            id = R.id.main_loading_animation_view;
                            AppCompatImageView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
                            if (loadingAnimationView != null) {
                                id = R.id.main_loading_container;
                                RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
                                if (loadingContainer != null) {
                                    id = R.id.main_map_view;
                                    SubsamplingScaleImageView mapView = ViewBindings.findChildViewById(rootView, id);
                                    if (mapView != null) {
                                        id = R.id.main_mini_map_view;
                                        AppCompatImageView miniMapView = ViewBindings.findChildViewById(rootView, id);
                                        if (miniMapView != null) {
                                            id = R.id.main_music_fab;
                                            FloatingActionButton musicFab = ViewBindings.findChildViewById(rootView, id);
                                            if (musicFab != null) {
                                                id = R.id.main_now_loading_view;
                                                // This view is only checked for presence and is not
                                                // passed to the binding.
                                                if (ViewBindings.findChildViewById(rootView, id) != null) {
                                                    id = R.id.main_right_floating_action_menu;
                                                    FloatingActionMenu rightMenu = ViewBindings.findChildViewById(rootView, id);
                                                    if (rightMenu != null) {
                                                        id = R.id.main_settings_fab;
                                                        FloatingActionButton settingsFab = ViewBindings.findChildViewById(rootView, id);
                                                        if (settingsFab != null) {
                                                            id = R.id.main_start_background;
                                                            AppCompatImageView startBackground = ViewBindings.findChildViewById(rootView, id);
                                                            if (startBackground != null) {
                                                                id = R.id.main_start_text;
                                                                TextView startText = ViewBindings.findChildViewById(rootView, id);
                                                                if (startText != null) {
                                                                    id = R.id.main_title_container;
                                                                    FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
                                                                    if (titleContainer != null) {
                                                                        id = R.id.main_title_logo;
                                                                        AppCompatImageView titleLogo = ViewBindings.findChildViewById(rootView, id);
                                                                        if (titleLogo != null) {
                                                                            id = R.id.main_title_text;
                                                                            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (titleText != null) {
                                                                                id = R.id.main_title_window;
                                                                                RelativeLayout titleWindow = ViewBindings.findChildViewById(rootView, id);
                                                                                if (titleWindow != null) {
                                                                                    // mainLayout is passed twice, once as the root view
                                                                                    // and once as the layout field that setupContent and
                                                                                    // onDestroy use.
                                                                                    binding = new ActivityMainBinding(mainLayout, mainLayout,
                                                                                            appsFab, castleMapFab, creditsFab,
                                                                                            invertedCastleMapFab, leftMenu,
                                                                                            loadingAnimationView, loadingContainer,
                                                                                            mapView, miniMapView, musicFab, rightMenu,
                                                                                            settingsFab, startBackground, startText,
                                                                                            titleContainer, titleLogo, titleText,
                                                                                            titleWindow);
                                                                                    // The content view is set before setupContent, which
                                                                                    // reads views and layout params through the binding.
                                                                                    setContentView(mainLayout);
                                                                                    setupContent(savedInstanceState);
                                                                                    // Returning here is the only way to skip the
                                                                                    // missing-view report below.
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing main_music_fab leaves
        // id at R.id.main_music_fab, so the message ends with that resource's name.
        ErrorLog.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Runs once the layout is bound and set as content view
    private void setupContent(Bundle savedInstanceState) {
        // Configure edge-to-edge display for Android 15+ (API 35)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Lets the content draw behind the system bars, which is why the logo and title window
            // need insets added to their margins.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

            // Keep the original top margins so the insets can be added to them
            ConstraintLayout root = binding.mainLayout;
            View titleLogo = binding.titleLogo;
            View titleWindow = binding.titleWindow;
            int logoTopMargin = ((ViewGroup.MarginLayoutParams) titleLogo.getLayoutParams()).topMargin;
            int titleWindowTopMargin = ((ViewGroup.MarginLayoutParams) titleWindow.getLayoutParams()).topMargin;

            // Margins are read before the listener is installed and passed as fixed values, so
            // each insets pass starts from the layout's own margins.
            ViewCompat.setOnApplyWindowInsetsListener(
                root,
                new InsetsListener(
                    titleLogo,
                    titleWindow,
                    logoTopMargin,
                    titleWindowTopMargin
                )
            );
            // Asks for an insets dispatch now, so the listener runs without waiting for the next
            // layout change.
            ViewCompat.requestApplyInsets(root);
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));

        // Load user preferences
        optionsPrefs = getSharedPreferences("noc_options", MODE_PRIVATE);
        tempsPrefs = getSharedPreferences("noc_temps", MODE_PRIVATE);

        // Must be set before setupScope, and updateLabels and the start text below branch on it.
        language = PreferenceHelper.getLanguage(optionsPrefs);
        initialLaunch = optionsPrefs.getBoolean("noc_initial_launch", true);


        // Set up presenter and model
        setupScope();

        // Non-null only when the activity is being recreated, for example after a configuration
        // change.
        if (savedInstanceState != null) {
            MainEntity restored = (MainEntity) savedInstanceState.getParcelable("MainActivity_ENTITY");

            if (restored != null) {
                // With no saved entity, the default map from setupScope is kept.
                this.scope.third = restored;
            }

            // Keys must match those written in onSaveInstanceState exactly, including
            // "MainActivityIS_SETTING_SHOWN"; a missing key gives false or 0.
            mapStarted = savedInstanceState.getBoolean("MainActivity_MAP_STARTED", false);
            settingShown = savedInstanceState.getBoolean("MainActivityIS_SETTING_SHOWN", false);
            musicPosition = savedInstanceState.getInt("MainActivity_MUSIC_POSITION");

            if (settingShown) {
                // The fragment manager restores the dialog itself, but its mainActivity field has
                // to be re-pointed at this new activity instance.
                var settings = (SettingsDialog) getSupportFragmentManager().findFragmentByTag(SettingsDialog.class.getSimpleName());
                if (settings != null) {
                    settings.mainActivity = this;
                }
            }
        }

        // Trigger the welcome screen animations
        MainActivity activity = (MainActivity) this.scope.first;

        // Fades 0 to 1 in 500 ms and then reverses forever, so the start text pulses in a 1-second
        // cycle after a 20 ms offset.
        Animation fadeTitle = new AlphaAnimation(0.0f, 1.0f);
        fadeTitle.setDuration(500);
        fadeTitle.setStartOffset(20);
        fadeTitle.setRepeatMode(Animation.REVERSE);
        fadeTitle.setRepeatCount(Animation.INFINITE);
        activity.binding.startText.startAnimation(fadeTitle);

        // Prepare the loading screen animation
        activity.binding.loadingAnimationView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The drawable must be an animation list, because the next line casts the background to
        // AnimationDrawable.
        activity.binding.loadingAnimationView.setBackgroundResource(R.drawable.sotn_alucard_walking);
        activity.loadingAnimation = (AnimationDrawable) activity.binding.loadingAnimationView.getBackground();

        // Menu toggle callbacks
        activity.binding.leftMenu.setOnMenuToggleListener(new MenuToggleListener(activity, 0));
        // Argument 0 marks the left menu and 1 the right, so one listener class serves both.
        activity.binding.rightMenu.setOnMenuToggleListener(new MenuToggleListener(activity, 1));

        // Load the title logo and a random title background
        ImageRequest logoRequest = ImageLoader.getInstance().load(R.drawable.motn_logo);
        // prepare is called on each request before into, for both the logo and the background.
        logoRequest.prepare();
        logoRequest.into(activity.binding.titleLogo);

        ImageLoader loader = ImageLoader.getInstance();
        // nextInt(4) yields only 0 to 3, so each of the four backgrounds is picked with equal
        // chance and the default branch is never taken.
        int randomIndex = new Random().nextInt(4);
        int titleImage;
        switch (randomIndex) {
            case 0: titleImage = R.drawable.sotn_title_screen_bg_1; break;
            case 1: titleImage = R.drawable.sotn_title_screen_bg_2; break;
            case 2: titleImage = R.drawable.sotn_title_screen_bg_3; break;
            case 3: titleImage = R.drawable.sotn_title_screen_bg_4; break;
            default: titleImage = R.drawable.sotn_title_screen_bg_1; break;
        }
        ImageRequest backgroundRequest = loader.load(titleImage);
        backgroundRequest.prepare();
        backgroundRequest.into(activity.binding.startBackground);

        // Map image event listener
        activity.binding.mapView.setOnImageEventListener(new ImageEventListener(activity));

        // Apply language-specific text
        activity.updateLabels();
        // Uses the same exact "Japanese" test as updateLabels, so the start text and the menu
        // labels always share one language.
        if (activity.language.equals("Japanese")) {
            activity.binding.startText.setText(R.string.start_jp);
        } else {
            activity.binding.startText.setText(R.string.start_en);
        }

        activity.binding.startText.setTypeface(FontHelper.getInstance().getTypeface(activity));
        // White shadow offset 2 px right and down with a 2 px blur; the title text below uses
        // black instead.
        activity.binding.startText.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        activity.binding.titleText.setTypeface(FontHelper.getInstance().getTypeface(activity));
        activity.binding.titleText.setShadowLayer(2.0f, 2.0f, 2.0f, Color.BLACK);

        // Set menu actions
        activity.binding.appsFab.setOnClickListener(new MenuClickListener(activity, 0));
        activity.binding.castleMapFab.setOnClickListener(new MenuClickListener(activity, 1));
        activity.binding.creditsFab.setOnClickListener(new MenuClickListener(activity, 2));
        activity.binding.invertedCastleMapFab.setOnClickListener(new MenuClickListener(activity, 3));
        activity.binding.miniMapView.setOnClickListener(new MenuClickListener(activity, 4));
        activity.binding.musicFab.setOnClickListener(new MenuClickListener(activity, 5));
        activity.binding.settingsFab.setOnClickListener(new MenuClickListener(activity, 6));
        activity.binding.titleContainer.setOnClickListener(new MenuClickListener(activity, 7));

        // Only a restored activity can reach this branch, since mapStarted starts false and is
        // otherwise set only from saved state.
        if (mapStarted) {
            binding.titleContainer.setVisibility(View.GONE);
            this.scope.setLanguage(language);

            // Either the entity restored from the bundle or the default castle entity from
            // setupScope.
            var entity = (MainEntity) this.scope.third;

            var trackTitle = entity.musicTitle;
            var trackResource = entity.musicResource;
            var trackPosition = musicPosition;

            // Resume the map's music from the saved position
            Builder request = MusicNotifier.createBuilder();
            MusicInfo info = request.music;
            info.setMusicResource(trackResource);
            info.setMusicTitle(trackTitle);
            request.position = trackPosition;
            info.setMusicArtist("Michiru Yamane");
            info.setMusicDate("1997");
            request.start(this);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // toggle(false) opens or closes the left menu without animation.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Left floating action menu on MENU key press
            binding.leftMenu.toggle(false);
            // Returning true consumes the key, so the system does not handle it as well.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // Right floating action menu on SEARCH key press
            binding.rightMenu.toggle(false);
            return true;
        }

        // Default - Let the system handle other key events
        return super.onKeyDown(keyCode, event);
    }

    // Cleanup resources and reset states on destruction
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Release the music manager, its player and its executor
        if (MusicNotifier.instance != null && MusicNotifier.instance.activityRef != null) {
            MusicNotifier.instance.activityRef = null;
        }
        if (MusicNotifier.instance != null) {
            if (MusicNotifier.instance.player != null) {
                MusicNotifier.instance.player.release();
            }
            MusicNotifier manager = MusicNotifier.instance;
            // Uses the same lock as onResume, so no PlaybackTask can be submitted while the
            // executor is being shut down and cleared.
            synchronized (manager) {
                ExecutorService executor = manager.executor;
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones; clearing the
                    // field lets ensureExecutor build a fresh executor later.
                    executor.shutdownNow();
                    manager.executor = null;
                }
            }
            MusicNotifier.instance.currentMusic = null;
            MusicNotifier.instance.activityRef = null;
        }
        // Clearing the shared instance means every other lifecycle method sees null and skips its
        // music work until setupScope calls MusicNotifier.getInstance again.
        MusicNotifier.instance = null;
        MusicState.reset();

        // binding is null if onCreate's view check failed, so teardown runs only when a binding
        // was built.
        if (binding != null) {
            ViewUtils.release(binding.mainLayout);
            binding = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Falls back to 0 when onDestroy has already cleared the notifier.
        this.musicPosition = MusicNotifier.instance != null ? MusicNotifier.instance.position : 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returns early unless a notifier and a player exist and the status is 4, the value onStop
        // writes after pausing music that was playing.
        if (getApplicationContext() == null || (MusicNotifier.instance == null
                || !StateUtils.isState(MusicNotifier.instance.status, 4) || MusicNotifier.instance.player == null)) {
            return;
        }
        MusicNotifier manager = MusicNotifier.instance;
        MusicInfo info = MusicNotifier.instance.currentMusic;
        int position = MusicNotifier.instance.position;
        Context applicationContext = getApplicationContext();
        // Replays the notifier's current music from the position onStop recorded, using the
        // application context instead of the activity.
        PlaybackTask task = new PlaybackTask(manager, info, position, applicationContext);
        synchronized (manager) {
            // ensureExecutor runs under the lock because onDestroy may have set the executor to
            // null.
            manager.ensureExecutor();
            manager.executor.execute(task);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (MusicNotifier.instance != null && MusicNotifier.instance.player != null) {
            MusicNotifier manager = MusicNotifier.instance;
            PlayerState player = MusicNotifier.instance.player;
            MediaPlayer mediaPlayer = player.mediaPlayer;
            int position;
            // The position is queried only from a prepared player; otherwise the recorded position
            // becomes 0.
            if (mediaPlayer != null && player.prepared) {
                try {
                    player.position = mediaPlayer.getCurrentPosition();
                    MediaPlayer current = player.mediaPlayer;
                    if (current != null && current.isPlaying()) {
                        player.stopProgress();
                        player.mediaPlayer.pause();
                        player.onPaused();
                        MusicNotifier playerManager = player.notifier;
                        if (playerManager != null) {
                            // Status 4 is the value onResume checks, so music resumes only after
                            // this path paused it.
                            playerManager.status = 4;
                        }
                        position = player.position;
                    } else {
                        // Music that was not playing records 0, even though player.position was
                        // just updated.
                        position = 0;
                    }
                } catch (Exception e) {
                    // Any failure while querying or pausing the player records 0 instead of
                    // propagating.
                    position = 0;
                }
            } else {
                position = 0;
            }
            // For example, a track playing at 73000 ms stores 73000, while a track already paused
            // stores 0.
            manager.position = position;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current map entity so setupContent can put it back into slot third when the
        // activity is recreated.
        outState.putParcelable("MainActivity_ENTITY", (MainEntity) this.scope.third);
        outState.putBoolean("MainActivity_MAP_STARTED", mapStarted);
        outState.putBoolean("MainActivityIS_SETTING_SHOWN", settingShown);
        // Saves the value copied in onPause, which runs before this method, for use as the music
        // start position after recreation.
        outState.putInt("MainActivity_MUSIC_POSITION", musicPosition);
    }

}
