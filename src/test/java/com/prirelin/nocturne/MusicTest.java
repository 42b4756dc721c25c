/*
 * Checks playback around MainActivity: the track for the open map, the snackbar naming it, the
 * choice of the next track when one ends, and pause on stop followed by resume. The track length
 * given to MainTestSupport.launch decides when Robolectric's player reaches the end. 60000 ms
 * keeps a track playing and 1000 ms lets it end. The idle helper moves the main looper's clock and
 * then drains the playback executor.
 */
package com.prirelin.nocturne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.prirelin.nocturne.activities.MainActivity;
import com.prirelin.nocturne.entity.MainEntity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MusicInfo;
import unnamed.MusicNotifier;

/** The map's track, the now-playing bar, the next track, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * idleFor runs delayed main-thread work due within ms, such as the snackbar timeout; drain
     * then runs what that work queued.
     */
    private static void idle(long ms) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        MainTestSupport.drain();
    }

    @Test
    public void openingTheMapPlaysItsTrackAndShowsTheBarForItsDuration() throws Exception {
        MainActivity activity = MainTestSupport.start(MainTestSupport.launch(60000));
        assertTrue(MusicNotifier.instance.player.mediaPlayer.isPlaying());
        // The snackbar's text view is looked up from the window's decor view.
        TextView bar = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("\u266b Dracula's Castle\nMichiru Yamane (1997)", bar.getText().toString());
        MainEntity entity = (MainEntity) activity.scope.third;
        assertEquals("Dracula's Castle", entity.musicTitle);
        assertEquals(R.raw.sotn_dracula_castle, entity.musicResource);
        // After 3 seconds the bar is gone, so its text view is no longer in the tree.
        idle(3000);
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.snackbar_text));
        // With the track stopped, the music FAB starts one.
        MusicNotifier.instance.player.release();
        // With the player released, the music FAB must start a new one.
        activity.binding.musicFab.performClick();
        MainTestSupport.drain();
        assertTrue(MusicNotifier.instance.player.mediaPlayer.isPlaying());
        // Two URL-only tracks (id 0) with other URLs are different tracks.
        MusicNotifier.instance.currentMusic = new MusicInfo("a", 0, null, null);
        // Both tracks have id 0, so only their URLs can tell them apart.
        MusicNotifier.instance.currentMusic.musicUrl = "http://127.0.0.1/a";
        MusicInfo other = new MusicInfo("b", 0, null, null);
        other.musicUrl = "http://127.0.0.1/b";
        assertTrue(MusicNotifier.instance.shouldStartMusic(other));
    }

    @Test
    public void theEndOfATrackPicksTheNextByShuffleAndSavesIt() throws Exception {
        MainActivity activity = MainTestSupport.start(MainTestSupport.launch(1000));
        SharedPreferences temps = activity.getSharedPreferences("noc_temps", Context.MODE_PRIVATE);
        // commit() writes synchronously, so both saved values are in place before the track ends.
        activity.optionsPrefs.edit().putBoolean("noc_shuffle_on", false).commit();
        temps.edit().putString("noc_current_music_title", "Inverted Castle")
                .putInt("noc_current_music_resource", R.raw.sotn_inverted_castle).commit();
        // 1100 ms passes the end of the 1000 ms track.
        idle(1100);
        // Shuffle off: the saved track.
        assertEquals(R.raw.sotn_inverted_castle, MusicNotifier.instance.currentMusic.getMusicResource());
        assertTrue(MusicNotifier.instance.player.mediaPlayer.isPlaying());

        activity.optionsPrefs.edit().putBoolean("noc_shuffle_on", true).commit();
        // With shuffle on, either registered track may come, so the test only checks that the
        // title is one of them and that it was saved as the current track.
        idle(1100);
        // Shuffle on: a track of the list, saved as the current one.
        String title = MusicNotifier.instance.currentMusic.getMusicTitle();
        assertTrue(title.equals("Dracula's Castle") || title.equals("Inverted Castle"));
        assertEquals(title, temps.getString("noc_current_music_title", null));
        assertEquals(MusicNotifier.instance.currentMusic.getMusicResource(),
                temps.getInt("noc_current_music_resource", 0));
    }

    @Test
    public void stopPausesAndResumeOrRecreationGoOnAtTheSamePosition() throws Exception {
        ActivityController<MainActivity> controller = MainTestSupport.launch(60000);
        MainTestSupport.start(controller);
        idle(2000);
        // onStop must pause the player, set status 4 and keep the position.
        controller.pause().stop();
        MediaPlayer player = MusicNotifier.instance.player.mediaPlayer;
        assertFalse(player.isPlaying());
        assertEquals(4, MusicNotifier.instance.status);
        int position = MusicNotifier.instance.position;
        // At least the 2000 ms played before the stop.
        assertTrue(position >= 2000);
        controller.restart().resume();
        MainTestSupport.drain();
        assertTrue(player.isPlaying());
        // The same player must resume within 50 ms of the kept position.
        assertEquals(position, player.getCurrentPosition(), 50);

        idle(1000);
        controller.recreate();
        MainTestSupport.drain();
        // Recreation may create a new player, so it is read again; it must have gone on from the
        // kept position plus the 1000 ms played since.
        player = MusicNotifier.instance.player.mediaPlayer;
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= position + 1000);
    }
}
