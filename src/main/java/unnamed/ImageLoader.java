package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads drawable resources into image views: decoded on background threads, kept in a small
 * memory cache, set on the main thread.
 */
public final class ImageLoader implements Handler.Callback {
    public static ImageLoader instance;

    public final ExecutorService executor = Executors.newFixedThreadPool(2, new BackgroundThreadFactory());
    public final Handler main = new Handler(Looper.getMainLooper(), this);
    // Counted in pictures: the app shows about a dozen of them.
    public final LruCache<String, Bitmap> cache = new LruCache<>(24);

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public final ImageRequest load(int resId) {
        return new ImageRequest(this, resId);
    }

    /** A decoded request comes back here on the main thread. */
    @Override
    public final boolean handleMessage(Message message) {
        ((ImageRequest) message.obj).deliver();
        return true;
    }
}
