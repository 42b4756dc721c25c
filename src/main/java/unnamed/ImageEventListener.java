package unnamed;

import android.util.Log;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prirelin.nocturne.activities.MainActivity;

/** Ends the map's loading screen once the map can be shown, or failed to load. */
public final class ImageEventListener implements SubsamplingScaleImageView.OnImageEventListener {
    public final MainActivity activity;

    public ImageEventListener(MainActivity activity) {
        this.activity = activity;
    }

    private void loaded() {
        // The map may finish after the screen was destroyed.
        if (activity.binding != null) {
            activity.setLoading(false);
        }
        activity.isBusy = false;
    }

    @Override
    public final void onReady() {
        loaded();
    }

    @Override
    public final void onImageLoaded() {
        loaded();
    }

    @Override
    public final void onPreviewLoadError(Exception e) {
        Log.e("ImageEventListener", "onPreviewLoadError(): " + e);
    }

    @Override
    public final void onImageLoadError(Exception e) {
        Log.e("ImageEventListener", "onImageLoadError(): " + e);
        loaded();
    }

    @Override
    public final void onTileLoadError(Exception e) {
        Log.e("ImageEventListener", "onTileLoadError(): " + e);
    }

    @Override
    public final void onPreviewReleased() {
        // No preview image is used.
    }
}
