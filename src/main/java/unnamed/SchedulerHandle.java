package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the work scheduler that would later upload stored events to their backend (the
 * backends can't be had): it records each context and attempt it is asked to schedule. It is its
 * own provider: get() gives the scheduler itself.
 */
public final class SchedulerHandle {
    public final ArrayList<Object[]> scheduled = new ArrayList<Object[]>();

    public final Object get() {
        return this;
    }

    public final synchronized void schedule(TransportRequest context, int attempt) {
        scheduled.add(new Object[]{context, attempt});
    }
}
