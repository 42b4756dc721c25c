package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** A shadow drawing step of a shape path, drawn in the shape's coordinates. */
public abstract class ShadowOperation {
    // Scratch matrix the step builds its transform in.
    public final Matrix renderMatrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowPainter shadowRenderer, int shadowElevation, Canvas canvas);
}
