package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/** Theme attribute look-ups. */
public final class ThemeUtils {
    /** The attribute's boolean value, or defaultValue when the theme does not set a boolean. */
    public static boolean resolveBoolean(Resources.Theme theme, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
