package unnamed;

import android.graphics.Paint;

/**
 * Shadow colours and paint for shape edges: the shadow colour fades from the shape outwards, start
 * (alpha 0x44) through middle (0x14) to end (clear).
 */
public final class ShadowPainter {
    // Gradient stops shared by every edge draw; the colours are rewritten per draw.
    public static final int[] edgeColors = new int[3];
    public static final float[] edgePositions = {0f, .5f, 1f};

    public final int startColor;
    public final int middleColor;
    public final int endColor;
    public final Paint edgePaint = new Paint(Paint.DITHER_FLAG);

    public ShadowPainter(int shadowColor) {
        int rgb = shadowColor & 0xFFFFFF;
        startColor = 0x44000000 | rgb;
        middleColor = 0x14000000 | rgb;
        endColor = rgb;
        edgePaint.setStyle(Paint.Style.FILL);
    }
}
