package com.davemorrissey.labs.subscaleview;

/** Stand-in for SubsamplingScaleImageView's ImageSource: only the members this app calls. */
public final class ImageSource {
    final int resource;

    private ImageSource(int resource) {
        this.resource = resource;
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(resId);
    }
}
