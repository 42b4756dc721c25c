/*
 * Describes one drawable resource to load into one view, set up by chained calls and started by
 * into(). into() sizes the request, tags the view with it and checks the loader's cache. On a hit
 * it delivers at once; on a miss it queues run() on the loader's executor. run() decodes on that
 * thread, caches the result and posts itself to loader.main. deliver() sets the bitmap only if the
 * view's tag still points at this request. The cache key joins resource, config and size, so one
 * picture at two sizes is decoded twice.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.ImageView;

/**
 * One picture for one view. Options: applyConfig() decodes in RGB_565, prepare() shrinks the
 * picture to the view (or the screen before layout), asDrawable() sets it without the fade-in.
 */
public final class ImageRequest implements Runnable {
    public final ImageLoader loader;
    public final int resId;
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    public boolean fit;
    public boolean fade = true;
    public ImageView target;
    public Resources resources;
    public int width;
    public int height;
    public Bitmap bitmap;

    public ImageRequest(ImageLoader loader, int resId) {
        this.loader = loader;
        this.resId = resId;
    }

    public final ImageRequest applyConfig() {
        config = Bitmap.Config.RGB_565;
        return this;
    }

    public final ImageRequest prepare() {
        fit = true;
        return this;
    }

    public final ImageRequest asDrawable() {
        fade = false;
        return this;
    }

    public final void into(ImageView view) {
        target = view;
        resources = view.getResources();
        if (fit) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // Before layout a view measures 0, so the screen's pixel size is used instead: an
            // unlaid view on a 1080x2340 screen asks for 1080x2340.
            width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
            height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        }
        // The view remembers its latest request, so an older one finishing later is dropped.
        view.setTag(this);
        bitmap = loader.cache.get(key());
        if (bitmap != null) {
            // A cached bitmap appears at once with no fade.
            fade = false;
            deliver();
        } else {
            loader.executor.execute(this);
        }
    }

    private String key() {
        // Without fit, width and height stay 0, giving a key such as resId + "/ARGB_8888/0x0".
        return resId + "/" + config + "/" + width + "x" + height;
    }

    /** Decodes on a loader thread, then hands back to the main thread. */
    @Override
    public final void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        if (fit) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resId, options);
            int sample = 1;
            // Doubles the sample while the halved picture still covers the target in both
            // directions: 4000x3000 into 900x700 gives 1000x750 at sample 4, and 500 < 900 stops
            // the loop there.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        bitmap = BitmapFactory.decodeResource(resources, resId, options);
        // A failed decode caches and posts nothing, so the view keeps what it showed.
        if (bitmap != null) {
            loader.cache.put(key(), bitmap);
            loader.main.obtainMessage(0, this).sendToTarget();
        }
    }

    public final void deliver() {
        if (target.getTag() != this) {
            return;
        }
        target.setImageBitmap(bitmap);
        if (fade) {
            target.setAlpha(0f);
            target.animate().alpha(1f).setDuration(200L);
        }
    }
}
