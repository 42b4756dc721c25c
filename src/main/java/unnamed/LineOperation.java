package unnamed;

/** A shape path's straight line segment: its end point. */
public final class LineOperation {
    public float x;
    public float y;
}
