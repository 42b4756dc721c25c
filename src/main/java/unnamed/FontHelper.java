package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

/** The game's two typefaces, read once from assets/fonts. */
public final class FontHelper {
    public static FontHelper instance;
    public static Typeface primary;
    public static Typeface secondary;

    public static synchronized FontHelper getInstance() {
        if (instance == null) {
            instance = new FontHelper();
        }
        return instance;
    }

    /** The lettering of every menu, dialog and label. */
    public static synchronized Typeface getTypeface(Context context) {
        if (primary == null) {
            primary = load(context, "fonts/primary.ttf");
        }
        return primary;
    }

    /** The second face, used by the splash's version text. */
    public final synchronized Typeface secondaryTypeface(Context context) {
        if (secondary == null) {
            secondary = load(context, "fonts/secondary.ttf");
        }
        return secondary;
    }

    // A missing or unreadable font file leaves the text in the default face.
    private static Typeface load(Context context, String path) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            Log.w("FontHelper", "Font not readable: " + path, e);
            return Typeface.DEFAULT;
        }
    }
}
