package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Schedules events: finds the backend, then on the executor stores the event and asks the work
 * scheduler for an upload. The executor must be a TaskExecutor (SessionDataWriter casts it).
 */
public class EventSender {
    public static final Logger LOGGER = Logger.getLogger("DefaultScheduler");
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final SchedulerHandle schedulerHandle;
    public final EventStore store;
    public final SyncGuard guard;

    public EventSender(Executor executor, BackendRegistry backendRegistry, SchedulerHandle schedulerHandle, EventStore store, SyncGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.schedulerHandle = schedulerHandle;
        this.store = store;
        this.guard = guard;
    }
}
