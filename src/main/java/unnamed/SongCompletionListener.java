/*
 * Reacts to a MediaPlayer finishing, in one of two ways fixed by the constructor used. Mode 1
 * makes the prepared next player current, creates a new next player for the same resource with the
 * shared listeners, and releases the finished player. Mode 0 resets the player state. When a
 * notifier and its controller exist, mode 0 then picks a track by the shuffle setting, starts it
 * through MainActivity and saves its title and resource to preferences.
 */
package unnamed;

import com.prirelin.nocturne.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.prirelin.nocturne.activities.MainActivity;


import java.util.ArrayList;
import java.util.Random;

public final class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayerState playerState;
    /**
     * 0 from the constructor taking a Context, 1 from the one-argument constructor; any value
     * other than 0 takes the default branch.
     */
    public final int mode;

    public SongCompletionListener(final PlayerState playerState, final Context context) {
        this.mode = 0;
        this.playerState = playerState;
    }

    public SongCompletionListener(final PlayerState playerState) {
        this.mode = 1;
        this.playerState = playerState;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        final PlayerState playerState = this.playerState;
        switch (mode) {
            default: {
                // Swap in the prepared next player and prepare a new one behind it
                if (playerState.nextPlayer != null) {
                    playerState.mediaPlayer = playerState.nextPlayer;
                    // playerState.resource is unchanged here, so the new next player is built from
                    // the same resource; listeners are attached per player object, so they are set
                    // again.
                    playerState.nextPlayer = playerState.createPlayer(playerState.resource);
                    if (playerState.nextPlayer != null) {
                        playerState.nextPlayer.setOnPreparedListener(playerState.preparedListener);
                        playerState.nextPlayer.setOnCompletionListener(playerState.completionListener);
                        playerState.nextPlayer.setOnBufferingUpdateListener(playerState.bufferingListener);
                    }
                    // The finished player is released after the swap, so playerState already
                    // refers to the next one.
                    PlayerState.releasePlayer(mediaPlayer);
                    break;
                }
                // With no next player prepared, nothing changes and the finished player is not
                // released.
                break;
            }
            case 0: {
                playerState.position = 0;
                playerState.reset();
                final MusicNotifier notifier = playerState.notifier;
                if (notifier != null) {
                    notifier.status = 5;
                    final ScopedDependencies controller = notifier.activityRef;
                    if (controller != null) {
                        // The language read from the preferences in deferreds is stored in
                        // controller.parent and passed to getMusicList.
                        controller.parent = PreferenceHelper.getLanguage((SharedPreferences)controller.deferreds);
                        MusicInfo musicInfo;
                        // Shuffle counts as on when the key is missing. getMusicList always holds
                        // both tracks, so the bound is never 0.
                        if (((SharedPreferences)controller.deferreds).getBoolean("noc_shuffle_on", true)) {
                            final ArrayList playlist = CoroutineUtils.getMusicList((String)controller.parent);
                            musicInfo = (MusicInfo) playlist.get(new Random().nextInt(playlist.size()));
                        }
                        else {
                            // With shuffle off, the track saved by the last completion is played
                            // again; if nothing was saved, the defaults are the title Dracula's
                            // Castle and R.raw.sotn_dracula_castle.
                            musicInfo = new MusicInfo(((SharedPreferences)controller.payload).getString("noc_current_music_title", "Dracula's Castle"), ((SharedPreferences)controller.payload).getInt("noc_current_music_resource", R.raw.sotn_dracula_castle), "Michiru Yamane", "1997");
                        }
                        final Builder builder = MusicNotifier.createBuilder();
                        // Fields are copied one by one into the builder's own MusicInfo rather
                        // than replacing that object.
                        final MusicInfo current = (MusicInfo) builder.music;
                        current.setMusicResource(musicInfo.getMusicResource());
                        current.setMusicTitle(musicInfo.getMusicTitle());
                        current.setMusicArtist(musicInfo.getMusicArtist());
                        current.setMusicDate(musicInfo.getMusicDate());
                        builder.start((MainActivity)controller.dependencies);
                        final String musicTitle = musicInfo.getMusicTitle();
                        // Saving title and resource to payload means a shuffled pick becomes the
                        // track restored when shuffle is later off.
                        final SharedPreferences.Editor titleEditor = ((SharedPreferences)controller.payload).edit();
                        titleEditor.putString("noc_current_music_title", musicTitle);
                        titleEditor.apply();
                        final int musicResource = musicInfo.getMusicResource();
                        final SharedPreferences.Editor resourceEditor = ((SharedPreferences)controller.payload).edit();
                        resourceEditor.putInt("noc_current_music_resource", musicResource);
                        resourceEditor.apply();
                    }
                }
                break;
            }
        }
    }
}
