package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView: shows the whole image
 * fitted to the view (no tiling or gestures) and reports to its listener on the main looper.
 */
public class SubsamplingScaleImageView extends ImageView {
    private OnImageEventListener listener;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public final void setOnImageEventListener(OnImageEventListener listener) {
        this.listener = listener;
    }

    public final void setImage(ImageSource source) {
        Resources.NotFoundException error = null;
        try {
            setImageResource(source.resource);
        } catch (Resources.NotFoundException e) {
            error = e;
        }
        final Exception failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failure != null) {
                    listener.onImageLoadError(failure);
                } else {
                    listener.onReady();
                    listener.onImageLoaded();
                }
            }
        });
    }

    /** Back to the whole image, centred (the fitted scale is the only one this stand-in has). */
    public final void resetScaleAndCenter() {
        setScaleType(ScaleType.FIT_CENTER);
    }

    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();

        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onTileLoadError(Exception e);

        void onPreviewReleased();
    }
}
