package unnamed;

/**
 * Run on the sender's executor: under the guard, stores the event for its context and asks the
 * work scheduler to upload it (first attempt). Mode 1 is the only one used.
 */
public final class ScheduleTask implements Runnable, ValueHolder {
    public final EventSender sender;
    public final TransportRequest request;
    public final EventPayload event;
    public final int mode;

    public ScheduleTask(EventSender sender, TransportRequest request, EventPayload event, int mode) {
        this.sender = sender;
        this.request = request;
        this.event = event;
        this.mode = mode;
    }

    @Override
    public final void run() {
        sender.guard.runCriticalSection(this);
    }

    @Override
    public final Object getValue() {
        sender.store.persist(request, event);
        sender.schedulerHandle.schedule(request, 1);
        return null;
    }
}
