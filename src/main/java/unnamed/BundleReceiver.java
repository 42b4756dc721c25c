/*
 * Hands one Bundle from the worker thread to a caller blocked in await. send stores the bundle and
 * opens a latch of count one; await waits up to the timeout and returns whatever is stored. reply
 * wraps a single value under "r" with put, and extract reads it back as the expected class. Only
 * the first send releases the latch, but a later send still overwrites the stored bundle.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** One reply from the analytics worker to a waiting caller; a single value travels under "r". */
public final class BundleReceiver {
    private final CountDownLatch replied = new CountDownLatch(1);
    /**
     * Volatile so the waiting thread sees the bundle that send wrote on another thread.
     */
    private volatile Bundle reply;

    public final void send(Bundle bundle) {
        // Stored before countDown, so a caller released by the latch finds the bundle already set.
        reply = bundle;
        replied.countDown();
    }

    public final void reply(Object value) {
        Bundle bundle = new Bundle();
        put(bundle, "r", value);
        send(bundle);
    }

    /** The reply, or null when none came within the timeout. */
    public final Bundle await(long timeoutMs) {
        try {
            replied.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the latch cleared; the method then returns the
            // current reply, which may still be null.
            Thread.currentThread().interrupt();
        }
        return reply;
    }

    public static Object extract(Class type, Bundle bundle) {
        Object value = bundle == null ? null : bundle.get("r");
        // A null bundle and a missing key both give null, with no type check.
        if (value == null) {
            return null;
        }
        try {
            return type.cast(value);
        } catch (ClassCastException e) {
            Log.w("AppMeasurement", "Unexpected object type. Expected, Received: " + type.getCanonicalName() + ", " + value.getClass().getCanonicalName());
            // Logs the expected and received class names, then rethrows the same exception.
            throw e;
        }
    }

    /** Puts a property value of one of the kinds analytics keeps. */
    public static void put(Bundle bundle, String key, Object value) {
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof ArrayList) {
            bundle.putParcelableArrayList(key, (ArrayList<Bundle>) value);
        }
    }
}
