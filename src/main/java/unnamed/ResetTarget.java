package unnamed;

/** A current value and a pending one that ResetRunnable applies (mode 0) or drops. */
public final class ResetTarget {
    public Object current;
    public Object pending;
}
