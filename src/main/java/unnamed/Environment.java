package unnamed;

/** The context a coroutine runs in; here the one element this code reads: its uncaught-error handler. */
public final class Environment {
    /** May be null: errors then go to the thread's handler. */
    public final Thread.UncaughtExceptionHandler handler;

    public Environment(Thread.UncaughtExceptionHandler handler) {
        this.handler = handler;
    }
}
