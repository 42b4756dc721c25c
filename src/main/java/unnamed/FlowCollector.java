package unnamed;

/** Receives the values of a flow; emit returns COROUTINE_SUSPENDED when it will resume cont later. */
public interface FlowCollector {
    Object emit(Object value, Continuation cont);
}
