/*
 * Launches MainActivity under Robolectric through MainTestSupport, which resets the music
 * singletons and registers media info for both tracks. The tests then check the title screen, the
 * castle switch, the menu keys with Back, and what recreation keeps. Playback runs on the
 * notifier's executor, so each step that opens a map calls drain before asserting.
 */
package com.prirelin.nocturne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.prirelin.nocturne.activities.MainActivity;
import com.prirelin.nocturne.entity.MainEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MusicNotifier;

/** The title screen, the two castle maps, keys, Back and recreation. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void titleTapOpensDraculasCastleAndLoadingStops() throws Exception {
        // 60-second tracks, so no track ends and changes the music during a test.
        ActivityController<MainActivity> controller = MainTestSupport.launch(60000);
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.binding.titleContainer.getVisibility());
        assertEquals(activity.getString(R.string.start_en), activity.binding.startText.getText().toString());
        assertEquals("Dracula's Castle", activity.binding.castleMapFab.getText().toString());

        // Tapping the title hides it and shows the spinner with isBusy set before any queued work
        // runs.
        activity.binding.titleContainer.performClick();
        assertEquals(View.GONE, activity.binding.titleContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.loadingContainer.getVisibility());
        assertTrue(activity.isBusy);
        // Once the queues drain, loading has ended: the spinner is INVISIBLE, not GONE, and the
        // map image is set.
        MainTestSupport.drain();
        assertTrue(activity.mapStarted);
        assertEquals("Dracula's Castle", activity.binding.titleText.getText().toString());
        assertEquals(View.INVISIBLE, activity.binding.loadingContainer.getVisibility());
        assertFalse(activity.isBusy);
        assertNotNull(activity.binding.mapView.getDrawable());
    }

    @Test
    public void invertedCastleFabSwitchesTitleWindowMapAndMusic() throws Exception {
        MainActivity activity = MainTestSupport.start(MainTestSupport.launch(60000));
        // Kept to compare after the switch; constant states are compared because drawables from
        // one resource share a constant state.
        android.graphics.drawable.Drawable blueWindow = activity.binding.titleWindow.getBackground();
        activity.binding.invertedCastleMapFab.performClick();
        MainTestSupport.drain();
        // scope.third holds the screen's MainEntity; after the switch its flags must be 2 and its
        // map the inverted image.
        MainEntity entity = (MainEntity) activity.scope.third;
        assertEquals(2, entity.flags);
        assertEquals(R.drawable.sotn_map_inverted_castle, entity.mapImage);
        assertEquals("Inverted Castle", activity.binding.titleText.getText().toString());
        assertNotSame(blueWindow.getConstantState(), activity.binding.titleWindow.getBackground().getConstantState());
        assertEquals(R.raw.sotn_inverted_castle, MusicNotifier.instance.currentMusic.getMusicResource());
        assertTrue(MusicNotifier.instance.player.mediaPlayer.isPlaying());
    }

    @Test
    public void menuAndSearchKeysToggleOneMenuAtATimeAndBackClosesThenLeaves() throws Exception {
        MainActivity activity = MainTestSupport.start(MainTestSupport.launch(60000));
        // Menu opens the left menu; Search then opens the right one and must close the left, so
        // one menu is open at a time.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(activity.binding.leftMenu.isOpened());
        activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        assertTrue(activity.binding.rightMenu.isOpened());
        assertFalse(activity.binding.leftMenu.isOpened());
        // The first Back only closes the open menu; the second finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.binding.rightMenu.isOpened());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsTheOpenCastleWithoutTitleScreen() throws Exception {
        ActivityController<MainActivity> controller = MainTestSupport.launch(60000);
        MainTestSupport.start(controller).binding.invertedCastleMapFab.performClick();
        MainTestSupport.drain();
        // After recreation, the title screen must stay hidden and the flags, title and track of
        // the Inverted Castle must remain.
        controller.recreate();
        MainTestSupport.drain();
        MainActivity activity = controller.get();
        assertEquals(View.GONE, activity.binding.titleContainer.getVisibility());
        assertEquals(2, ((MainEntity) activity.scope.third).flags);
        assertEquals("Inverted Castle", activity.binding.titleText.getText().toString());
        assertEquals(R.raw.sotn_inverted_castle, MusicNotifier.instance.currentMusic.getMusicResource());
    }
}
