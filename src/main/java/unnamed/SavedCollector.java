package unnamed;

/**
 * The downstream collector as CollectingFlow (mode 1) hands it to its upstream. Keeps exception
 * transparency: once an emit has thrown, the upstream may not emit again (it must let the error through).
 */
public final class SavedCollector implements FlowCollector {
    public final FlowCollector downstream;
    public Throwable lastError;

    public SavedCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object value, Continuation cont) {
        if (lastError != null) {
            throw new IllegalStateException("Flow exception transparency is violated: previous 'emit' call has thrown "
                    + lastError + ", but then emission attempt of value '" + value + "' has been detected");
        }
        try {
            return downstream.emit(value, cont);
        } catch (RuntimeException | Error error) {
            lastError = error;
            throw error;
        }
    }
}
