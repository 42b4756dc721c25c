/*
 * Serves every main-screen control with one class, the mode given at construction choosing the
 * branch in onClick. Each click first sends a Dispatcher sound event, then reads the MainEntity in
 * activity.scope.third, which holds the chosen castle flag, its map images and its track. The
 * castle modes rewrite that entity and play its track. The title tap starts the map with whatever
 * the entity holds. The dialogs get a castle_type argument derived from entity.flags.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.prirelin.nocturne.R;
import com.prirelin.nocturne.activities.MainActivity;
import com.prirelin.nocturne.entity.MainEntity;

import java.util.ArrayList;
import java.util.Random;

/**
 * The main screen's actions: 0 apps, 1 Dracula's Castle, 2 credits, 3 Inverted Castle, 4 mini map
 * (whole map again), 5 music (a random track), 6 settings, 7 title tap (start the map).
 */
public final class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MenuClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Nothing reacts while a map is loading.
        if (activity.isBusy) {
            // Returns before the sound, so a click while busy is silent.
            return;
        }
        Event event = Dispatcher.newEvent();
        event.soundResId = mode == 7 ? R.raw.sotn_start : R.raw.sotn_menu_entry;
        event.send(activity);
        MainEntity entity = (MainEntity) activity.scope.third;
        // The dialogs compare with the English name, whatever the language.
        Bundle args = new Bundle();
        // Only flags == 2 gives "Inverted Castle"; 1 or any other value gives "Dracula's Castle".
        args.putString("castle_type", entity.flags == 2 ? "Inverted Castle" : "Dracula's Castle");
        switch (mode) {
            case 0: {
                AppVersionDialogFragment dialog = new AppVersionDialogFragment();
                dialog.setArguments(args);
                dialog.show(activity.getSupportFragmentManager(), AppVersionDialogFragment.class.getSimpleName());
                break;
            }
            case 1:
            case 3: {
                boolean dracula = mode == 1;
                // Index 0 of the language's list is the first castle's track and index 1 the
                // inverted one's, so the list needs at least two entries.
                MusicInfo track = CoroutineUtils.getMusicList(activity.language).get(dracula ? 0 : 1);
                entity.flags = dracula ? 1 : 2;
                entity.mapImage = dracula ? R.drawable.sotn_map_castle : R.drawable.sotn_map_inverted_castle;
                entity.miniMapImage = dracula ? R.drawable.sotn_dracula_castle_mini_map : R.drawable.sotn_inverted_castle_mini_map;
                entity.musicResource = track.getMusicResource();
                entity.musicTitle = track.getMusicTitle();
                activity.scope.setLanguage(activity.language);
                play(entity.musicResource, entity.musicTitle);
                break;
            }
            case 2: {
                // Only the credits dialog also gets the language.
                args.putString("language", activity.language);
                CreditsDialogFragment dialog = new CreditsDialogFragment();
                dialog.setArguments(args);
                dialog.show(activity.getSupportFragmentManager(), CreditsDialogFragment.class.getSimpleName());
                break;
            }
            case 4:
                activity.binding.mapView.resetScaleAndCenter();
                break;
            case 5: {
                ArrayList<MusicInfo> tracks = CoroutineUtils.getMusicList(activity.language);
                // nextInt(size) picks 0..size-1 evenly; an empty list makes nextInt throw
                // IllegalArgumentException.
                MusicInfo track = tracks.get(new Random().nextInt(tracks.size()));
                play(track.getMusicResource(), track.getMusicTitle());
                break;
            }
            case 6: {
                SettingsDialog dialog = new SettingsDialog();
                dialog.setArguments(args);
                dialog.mainActivity = activity;
                // The flag is set before show() so it already holds while the sheet is being
                // added.
                activity.settingShown = true;
                // MainActivity finds the sheet again by this tag after recreation.
                dialog.show(activity.getSupportFragmentManager(), SettingsDialog.class.getSimpleName());
                break;
            }
            // Covers mode 7 and any mode not listed above.
            default:
                activity.binding.titleContainer.setVisibility(View.GONE);
                activity.mapStarted = true;
                activity.scope.setLanguage(activity.language);
                play(entity.musicResource, entity.musicTitle);
                break;
        }
    }

    /** Plays the track from its start (nothing plays while music is off). */
    private void play(int resource, String title) {
        // Each play builds a fresh request and fills its music fields before start(); artist and
        // date are the same for every track.
        Builder request = MusicNotifier.createBuilder();
        request.music.setMusicResource(resource);
        request.music.setMusicTitle(title);
        request.music.setMusicArtist("Michiru Yamane");
        request.music.setMusicDate("1997");
        request.start(activity);
    }
}
