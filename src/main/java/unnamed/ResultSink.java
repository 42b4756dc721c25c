package unnamed;

/** Where a ResultCallback's result goes. */
public interface ResultSink {
}
