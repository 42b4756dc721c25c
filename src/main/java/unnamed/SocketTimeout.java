package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Timeout of a socket's blocking calls. enter() arms a watchdog that closes the socket when the
 * time runs out, which unblocks the stuck call; exit() disarms it and tells whether it fired.
 */
public final class SocketTimeout extends Timeout implements Runnable, ThreadFactory {
    private static final Logger LOG = Logger.getLogger(SocketTimeout.class.getName());
    /** One daemon thread serves every armed timeout. */
    private static final ScheduledThreadPoolExecutor WATCHDOG;

    static {
        // An instance without a socket serves as the factory of the daemon watchdog thread.
        WATCHDOG = new ScheduledThreadPoolExecutor(1, new SocketTimeout(null));
        WATCHDOG.setRemoveOnCancelPolicy(true);
    }

    public final Socket socket;
    private ScheduledFuture pending;
    /** System.nanoTime at which the armed watchdog is due. */
    private long fireAt;
    private boolean timedOut;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    public final synchronized void enter() {
        if (pending != null) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        if (timeoutNanos == 0) {
            return;
        }
        fireAt = System.nanoTime() + timeoutNanos;
        pending = WATCHDOG.schedule(this, timeoutNanos, TimeUnit.NANOSECONDS);
    }

    /** Returns true if the watchdog fired since enter(). */
    public final synchronized boolean exit() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
        boolean fired = timedOut;
        timedOut = false;
        return fired;
    }

    /** The watchdog: closes the socket so the blocked call fails. */
    @Override
    public final void run() {
        synchronized (this) {
            // A late run of an earlier enter finds nothing armed, or a watchdog not yet due.
            if (pending == null || System.nanoTime() - fireAt < 0) {
                return;
            }
            timedOut = true;
        }
        try {
            socket.close();
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }

    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException e = new SocketTimeoutException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "SocketTimeout watchdog");
        thread.setDaemon(true);
        return thread;
    }
}
