/*
 * Re-exports four attribute ids from the generated R class as constants of this package; each
 * value is a resource id to resolve against a theme, not the flag or color itself.
 */
package unnamed;

import com.prirelin.nocturne.R;

/** Theme attributes of the elevation overlay (declared in res/values/attrs_elevation.xml). */
public final class ThemeAttr {
    public static final int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
    public static final int elevationOverlayColor = R.attr.elevationOverlayColor;
    public static final int elevationOverlayAccentColor = R.attr.elevationOverlayAccentColor;
    public static final int colorSurface = R.attr.colorSurface;
}
