package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * The playing MediaPlayer and its state. While it plays, a one-second ticker on the main looper
 * copies the position into position and notifier.position, which MainActivity.onPause saves.
 */
public final class PlayerState implements Runnable {
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    /** Playback position in ms. */
    public int position;
    public MusicNotifier notifier;
    /** The player queued behind mediaPlayer for a gapless loop (SongCompletionListener mode 1). */
    public MediaPlayer nextPlayer;
    public int resource;
    public MediaPlayer.OnPreparedListener preparedListener;
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnBufferingUpdateListener bufferingListener;
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PlayerState(Context context) {
        this.context = context;
    }

    /** A prepared player of the resource, set to follow mediaPlayer; null if it cannot be made. */
    public final MediaPlayer createPlayer(int resource) {
        MediaPlayer player = MediaPlayer.create(context, resource);
        if (player != null && mediaPlayer != null) {
            mediaPlayer.setNextMediaPlayer(player);
        }
        return player;
    }

    /** Stops and releases the player; errors are ignored. */
    public static void releasePlayer(MediaPlayer player) {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException e) {
            // Not started or already stopped
        }
        player.release();
    }

    /** The progress ticker. */
    @Override
    public final void run() {
        MediaPlayer player = mediaPlayer;
        if (player == null || !prepared) {
            return;
        }
        try {
            if (player.isPlaying()) {
                position = player.getCurrentPosition();
                if (notifier != null) {
                    notifier.position = position;
                }
            }
        } catch (IllegalStateException e) {
            return;
        }
        handler.postDelayed(this, 1000);
    }

    public final void startProgress() {
        handler.removeCallbacks(this);
        handler.post(this);
    }

    public final void stopProgress() {
        handler.removeCallbacks(this);
    }

    /** Called after a pause: keeps the exact point where playback stopped. */
    public final void onPaused() {
        position = mediaPlayer.getCurrentPosition();
    }

    public final void reset() {
        stopProgress();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        prepared = false;
    }

    public final void release() {
        stopProgress();
        releasePlayer(mediaPlayer);
        releasePlayer(nextPlayer);
        mediaPlayer = null;
        nextPlayer = null;
        prepared = false;
    }
}
