package unnamed;

import java.util.Objects;

import kotlin.Unit;

/** LayoutFlowAdapter's upstream collector: passes a value on only when it differs from the previous one. */
public final class ReferenceCollector implements FlowCollector {
    public final LayoutFlowAdapter owner;
    /** The last value passed on, or Sentinel.UNSET before the first. */
    public final ObjectRef previous;
    public final FlowCollector downstream;

    public ReferenceCollector(LayoutFlowAdapter owner, ObjectRef previous, FlowCollector downstream) {
        this.owner = owner;
        this.previous = previous;
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object value, Continuation cont) {
        if (previous.value != Sentinel.UNSET && Objects.equals(previous.value, value)) {
            return Unit.INSTANCE;
        }
        previous.value = value;
        return downstream.emit(value, cont);
    }
}
