package com.prirelin.nocturne;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirelin.nocturne.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.Dispatcher;
import unnamed.MusicNotifier;

/** Shared steps of the main-screen tests: media info, a fresh music/sound state, draining the queues. */
final class MainTestSupport {
    static final Runnable NOTHING = new Runnable() {
        @Override
        public void run() {
        }
    };

    /** Registers both tracks (durationMs long) and clears the singletons an earlier test left. */
    static ActivityController<MainActivity> launch(int durationMs) {
        for (int res : new int[] {R.raw.sotn_dracula_castle, R.raw.sotn_inverted_castle}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.prirelin.nocturne/" + res),
                    new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        }
        if (MusicNotifier.instance != null && MusicNotifier.instance.player != null) {
            MusicNotifier.instance.player.release();
        }
        MusicNotifier.instance = null;
        Dispatcher.instance = null;
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the queued playback tasks, then what they posted to the main thread. */
    static void drain() throws Exception {
        for (int i = 0; i < 3; i++) {
            MusicNotifier notifier = MusicNotifier.instance;
            if (notifier != null && notifier.executor != null && !notifier.executor.isShutdown()) {
                notifier.executor.submit(NOTHING).get();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the title and lets the map and its music start. */
    static MainActivity start(ActivityController<MainActivity> controller) throws Exception {
        MainActivity activity = controller.get();
        activity.binding.titleContainer.performClick();
        drain();
        return activity;
    }
}
