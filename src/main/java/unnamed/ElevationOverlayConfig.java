/*
 * Captures the theme's elevation-overlay settings once, at construction: whether overlays are
 * enabled, three resolved colors, and the display density.
 */
package unnamed;

import android.content.Context;

public final class ElevationOverlayConfig {
  /**
   * Math.round(5.1000000000000005) gives 5, so the scale is 5.
   */
  public static final int ELEVATION_OVERLAY_SCALE = (int) Math.round(5.1000000000000005);

  public final boolean elevationOverlayEnabled;
  public final int overlayColor;
  public final int accentOverlayColor;
  public final int surfaceColor;
  public final float density;

  public ElevationOverlayConfig(Context context) {
    this.elevationOverlayEnabled =
        ThemeUtils.resolveBoolean(
            context.getTheme(), ThemeAttr.elevationOverlayEnabled, false);

    Integer overlay = ColorResolver.resolve(ThemeAttr.elevationOverlayColor, context);
    // A color attribute that does not resolve gives 0 here; the accent and surface colors below
    // use the same fallback.
    this.overlayColor = overlay != null ? overlay : 0;

    Integer accent = ColorResolver.resolve(ThemeAttr.elevationOverlayAccentColor, context);
    this.accentOverlayColor = accent != null ? accent : 0;

    Integer surface = ColorResolver.resolve(ThemeAttr.colorSurface, context);
    this.surfaceColor = surface != null ? surface : 0;

    this.density = context.getResources().getDisplayMetrics().density;
  }
}
