package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Runs on the notifier's executor: resumes the paused player of the same track, or starts a new
 * one, at position; then runs again on the main thread to show the now-playing bar.
 */
public final class PlaybackTask implements Runnable {
    public final MusicNotifier notifier;
    public final MusicInfo music;
    public final int position;
    public final Context context;
    /** Set once playback started; the next run is the announcement. */
    public boolean started;

    public PlaybackTask(MusicNotifier notifier, MusicInfo music, int position, Context context) {
        this.notifier = notifier;
        this.music = music;
        this.position = position;
        this.context = context;
    }

    @Override
    public final void run() {
        if (started) {
            notifier.showSnackbar();
            return;
        }
        if (!notifier.shouldStartMusic(music)) {
            return;
        }
        PlayerState player = notifier.player;
        try {
            MediaPlayer mediaPlayer;
            if (player != null && player.mediaPlayer != null && player.prepared
                    && player.resource == music.getMusicResource()) {
                mediaPlayer = player.mediaPlayer;
            } else {
                if (player != null) {
                    player.release();
                }
                player = new PlayerState(context);
                // Every track is bundled (a raw id); none has a URL.
                mediaPlayer = MediaPlayer.create(context, music.getMusicResource());
                if (mediaPlayer == null) {
                    Log.e("PlaybackTask", "run(): ERROR: cannot open track " + music.getMusicTitle());
                    return;
                }
                player.mediaPlayer = mediaPlayer;
                player.resource = music.getMusicResource();
                player.prepared = true;
                // Mode 0: at the end the next track is picked
                player.completionListener = new SongCompletionListener(player, context);
                mediaPlayer.setOnCompletionListener(player.completionListener);
            }
            mediaPlayer.seekTo(position);
            mediaPlayer.start();
            player.position = position;
            player.notifier = notifier;
            synchronized (notifier) {
                notifier.player = player;
                notifier.currentMusic = music;
            }
            player.startProgress();
        } catch (Exception e) {
            Log.e("PlaybackTask", "run(): ERROR: " + e);
            return;
        }
        started = true;
        new Handler(Looper.getMainLooper()).post(this);
    }
}
