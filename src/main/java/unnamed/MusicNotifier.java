/*
 * Process-wide singleton that decides whether a track needs starting and shows a styled snackbar
 * naming the current track. getInstance lazily builds the single instance with double-checked
 * locking on the volatile field. shouldStartMusic compares a candidate against currentMusic and
 * the player under the instance lock. showSnackbar reads the activity held via activityRef, builds
 * the snackbar, queues it through the shared Scope manager, and writes the track back into the
 * activity's entity; when activityRef is set, currentMusic must be non-null.
 */
package unnamed;

import com.prirelin.nocturne.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.prirelin.nocturne.activities.MainActivity;
import com.prirelin.nocturne.entity.MainEntity;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MusicNotifier {
    /**
     * Volatile, so a thread that sees a non-null instance also sees its enabled and status fields
     * already set.
     */
    public static volatile MusicNotifier instance;
    public PlayerState player;
    public ExecutorService executor;
    public MusicInfo currentMusic;
    public int position;
    public int status;
    public boolean enabled;
    public ScopedDependencies activityRef = null;

    public static MusicNotifier getInstance() {
        if (instance == null) {
            synchronized (MusicNotifier.class) {
                if (instance == null) {
                    MusicNotifier notifier = new MusicNotifier();
                    notifier.enabled = true;
                    notifier.status = 2;
                    instance = notifier;
                }
            }
        }
        return instance;
    }

    /**
     * Ensures the singleton exists, then returns a Builder whose music is never null.
     */
    public static Builder createBuilder() {
        getInstance();
        Builder builder = new Builder(0);
        if (builder.music == null) {
            builder.music = new MusicInfo();
        }
        return builder;
    }

    public final boolean shouldStartMusic(final MusicInfo music) {
        PlayerState playerState;
        synchronized (this) {
            // Returns false when disabled, when given null, or when the track has neither a
            // resource id nor a URL.
            if (!enabled || music == null ||
                    (music.getMusicResource() == 0 && music.getMusicUrl() == null)) {
                return false;
            }
            // A track is the same when both its resource id and its URL match, so two URL-only
            // tracks (id 0) differ by their URLs.
            if (currentMusic == null || currentMusic.getMusicResource() != music.getMusicResource()
                    || !Objects.equals(currentMusic.getMusicUrl(), music.getMusicUrl()) || (playerState = player) == null) {
                // Any difference from the current track, or no player yet, means start;
                // playerState is only assigned when the tracks match.
                return true;
            }
            try {
                MediaPlayer mediaPlayer = playerState.mediaPlayer;
                if (mediaPlayer != null && playerState.prepared) {
                    // Same track with a prepared player: start only if it is no longer playing.
                    return !mediaPlayer.isPlaying();
                }
                return true;
            } catch (Exception e) {
                e.getLocalizedMessage();
                return true;
            }
        }
    }


    public final synchronized void ensureExecutor() {
        // A shut-down executor cannot take tasks, so a new single-thread one replaces it.
        if (this.executor == null || this.executor.isShutdown()) {
            this.executor = Executors.newSingleThreadExecutor();
        }
    }

    public final void showSnackbar() {
        status = 3;
        // Without an activity reference nothing is shown, though status is already set to 3.
        if (this.activityRef != null) {
            MusicInfo musicInfo = this.currentMusic;
            Scope scope = (Scope) this.activityRef.method;
            MainActivity mainActivity = (MainActivity) scope.first;
            String musicTitle = musicInfo.getMusicTitle();
            // The author line depends on whether the activity language is exactly "English".
            String musicAuthor = (mainActivity.language.equals("English") ? "Michiru Yamane" : "山根 ミチル") + " (1997)";
            String displayMessage = "♫ " + musicTitle + "\n" + musicAuthor;
            View view = mainActivity.binding.mainLayout;
            int backgroundColor = ContextCompat.getColor(mainActivity, android.R.color.transparent);

            // Walk up to the nearest CoordinatorLayout, or the content FrameLayout (else the outermost FrameLayout)
            ViewGroup parent = null;
            View current = view;
            // Non-content FrameLayouts are remembered but the walk continues, so a
            // CoordinatorLayout higher up still replaces them.
            do {
                if (current instanceof CoordinatorLayout) {
                    parent = (ViewGroup) current;
                    break;
                }
                if (current instanceof FrameLayout) {
                    if (current.getId() == android.R.id.content) {
                        parent = (ViewGroup) current;
                        break;
                    }
                    parent = (ViewGroup) current;
                }
                if (current != null) {
                    ViewParent viewParent = current.getParent();
                    if (viewParent instanceof View) {
                        current = (View) viewParent;
                    } else {
                        current = null;
                    }
                }
            } while (current != null);

            SnackbarCompat snackbar;
            // parent stays null only if no FrameLayout or CoordinatorLayout lies on the path; then
            // only a report is logged.
            if (parent == null) {
                Logger2.report("No suitable parent found from the given view. Please provide a valid view.");
            } else {
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                TypedArray attributes = context.obtainStyledAttributes(SnackbarCompat.THEME_ATTRS);
                int duration = 0;
                int firstStyle = attributes.getResourceId(0, -1);
                int secondStyle = attributes.getResourceId(1, -1);
                attributes.recycle();
                // The material layout is used only when both theme attributes resolve; -1 from
                // either picks the design layout.
                SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(firstStyle != -1
                        && secondStyle != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include,
                        parent, false);
                snackbar = new SnackbarCompat(context, parent, content, content);
                ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(displayMessage);

                View v = snackbar.view;
                v.setBackgroundColor(backgroundColor);

                TextView tv = (TextView) v.findViewById(R.id.snackbar_text);
                tv.setTextSize(10.0F);
                FontHelper.getInstance();
                tv.setTypeface(FontHelper.getTypeface(view.getContext()));

                Scope scopeManager = Scope.getInstance();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // duration stays 0 below Android Q; on Q and later it comes from the
                    // accessibility timeout helper.
                    duration = AccessibilityHelper.getRecommendedTimeout(snackbar.accessibilityManager);
                }

                SnackbarRecord record = snackbar.record;
                // All queue state changes under the manager's lock; a record that is already
                // current just gets its new duration and a rescheduled timeout.
                synchronized (scopeManager.first) {
                    if (scopeManager.isCurrent(record)) {
                        SnackbarEntry currentSnackbar = (SnackbarEntry) scopeManager.third;
                        currentSnackbar.duration = duration;
                        Handler handler = (Handler) scopeManager.second;
                        handler.removeCallbacksAndMessages(currentSnackbar);
                        scopeManager.scheduleTimeout((SnackbarEntry) scopeManager.third);
                    } else {
                        // Otherwise the pending entry in fourth is updated if it holds this
                        // record, or replaced, so fourth holds one entry.
                        SnackbarEntry wrappedSnackbar = (SnackbarEntry) scopeManager.fourth;
                        if (wrappedSnackbar != null && wrappedSnackbar.callback.get() == record) {
                            ((SnackbarEntry) scopeManager.fourth).duration = duration;
                        } else {
                            scopeManager.fourth = new SnackbarEntry(duration, record);
                        }

                        SnackbarEntry currentSnackbar = (SnackbarEntry) scopeManager.third;
                        // If nothing is current, or cancel with 4 fails, third is cleared and
                        // showNext runs; when a current entry exists and that cancel succeeds,
                        // showNext is not called here.
                        if (currentSnackbar == null || !scopeManager.cancel(currentSnackbar, 4)) {
                            scopeManager.third = null;
                            scopeManager.showNext();
                        }
                    }
                }

                // Records the shown track in the activity's entity after the snackbar is queued.
                MainEntity entity = (MainEntity) scope.third;
                entity.musicTitle = musicInfo.getMusicTitle();
                entity.musicResource = musicInfo.getMusicResource();
            }
        }
    }
}
