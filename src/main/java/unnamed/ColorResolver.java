package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Resolves colour theme attributes. */
public final class ColorResolver {
    /** The colour the theme gives attr (a colour resource or a literal), null if it gives none. */
    public static Integer resolve(int attr, Context context) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }
}
