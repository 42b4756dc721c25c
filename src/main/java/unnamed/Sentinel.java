package unnamed;

public final class Sentinel {
    /** "No value yet": unequal to every value a flow can emit, null included. */
    public static final Object UNSET = new Object();
}
