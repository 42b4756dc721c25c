package unnamed;

/** A cold flow: collect emits its values to the collector; it returns COROUTINE_SUSPENDED or Unit. */
public interface FlowSource {
    Object collect(FlowCollector collector, Continuation cont);
}
