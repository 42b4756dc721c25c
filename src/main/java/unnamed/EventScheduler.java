package unnamed;

import java.util.concurrent.Executor;

/** The event sender as the runtime holds it. */
public final class EventScheduler extends EventSender {
    public EventScheduler(Executor executor, BackendRegistry backendRegistry, SchedulerHandle schedulerHandle, EventStore store, SyncGuard guard) {
        super(executor, backendRegistry, schedulerHandle, store, guard);
    }
}
