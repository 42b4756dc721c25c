package unnamed;

/** Where a coroutine's uncaught error goes. */
public final class CrashLog {
    /** To the context's handler if it has one, else to the current thread's uncaught-exception handler. */
    public static void record(Environment context, Throwable error) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = context != null ? context.handler : null;
        if (handler == null) {
            handler = thread.getUncaughtExceptionHandler();
        }
        handler.uncaughtException(thread, error);
    }
}
