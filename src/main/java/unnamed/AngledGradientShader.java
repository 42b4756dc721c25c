/*
 * Draws a shadow strip beside the line from (originX, originY) to start. draw lays a rectangle on
 * the x axis, as long as that line and as tall as the elevation. It rotates the rectangle to the
 * line's angle, moves it to the origin, and fills it with a three-color gradient from the
 * ShadowPainter, reusing the inherited renderMatrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Draws a linear gradient at a specified angle on a Paint used for drawing edges/shadows. */
public final class AngledGradientShader extends ShadowOperation {
    public final LineOperation start;
    public final float originX;
    public final float originY;

    public AngledGradientShader(LineOperation start, float originX, float originY) {
        this.start = start;
        this.originX = originX;
        this.originY = originY;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowRenderer, int shadowElevation, Canvas canvas) {
        float cos = start.y - originY;
        float sin = start.x - originX;
        float hypotenuse = (float) Math.hypot(cos, sin);
        final RectF rect = new RectF(0, 0, hypotenuse, 0);
        final Matrix transform = this.renderMatrix;
        transform.set(matrix);
        transform.preTranslate(originX, originY);
        transform.preRotate(getAngle());
        // Throws a NullPointerException early when shadowRenderer is null.
        shadowRenderer.getClass();
        // Top ends at -elevation and bottom at 0, so with elevation 6 the strip spans y -6 to 0,
        // and the gradient goes from endColor at the top toward startColor at the line.
        rect.bottom += shadowElevation;
        rect.offset(0, -shadowElevation);
        final int[] colors = ShadowPainter.edgeColors;
        colors[0] = shadowRenderer.endColor;
        colors[1] = shadowRenderer.middleColor;
        colors[2] = shadowRenderer.startColor;
        final Paint shadowPaint = shadowRenderer.edgePaint;
        shadowPaint.setShader(
                new LinearGradient(
                        rect.left,
                        rect.top,
                        rect.left,
                        rect.bottom,
                        colors,
                        ShadowPainter.edgePositions,
                        Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(rect, shadowPaint);
        canvas.restore();
    }

    /**
     * Gives degrees between -90 and 90, e.g. about 53.13 for start (3,4) and origin (0,0); a zero
     * x difference yields an infinity and so 90 or -90.
     */
    public final float getAngle() {
        return (float) Math.toDegrees(Math.atan((start.y - originY) / (start.x - originX)));
    }
}
