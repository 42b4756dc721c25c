package unnamed;

/** Runs a task so that no other guarded task runs at the same time (the event store's lock). */
public interface SyncGuard {
    Object runCriticalSection(ValueHolder task);
}
