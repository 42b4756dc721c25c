package unnamed;

import android.view.accessibility.AccessibilityManager;

/** Bar timeouts as the user's accessibility settings ask (API 29+). */
public final class AccessibilityHelper {

    /** The recommended timeout for a long bar with text and icons; 0 keeps the long default. */
    public static int getRecommendedTimeout(AccessibilityManager manager) {
        return manager.getRecommendedTimeoutMillis(0,
                AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
