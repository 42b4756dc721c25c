package unnamed;

import android.os.SystemClock;

/** The scheduler events are handed to and the two clocks that stamp them. */
public final class TransportRuntime implements EncoderRegistry {
    public final EventScheduler scheduler;
    public final Clock eventClock = new Clock(0);
    public final Clock uptimeClock = new Clock(1);

    public TransportRuntime(EventScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Mode 0: wall clock; mode 1: time since boot. */
    public static final class Clock {
        public final int mode;

        public Clock(int mode) {
            this.mode = mode;
        }

        public final long now() {
            return mode == 0 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
        }
    }
}
