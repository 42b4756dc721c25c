/*
 * Writes buffered bytes to a socket's output stream segment by segment and closes its side of the
 * connection through a shared atomic state. Every blocking call sits between timeout.enter and
 * timeout.exit; when exit reports an expired deadline, an IOException or even a normal return
 * becomes a timeout exception. Checked exceptions leave through sneakyThrow, as these methods
 * declare none.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSink implements Sink {
    /**
     * Supplies the socket and the AtomicInteger state that close updates.
     */
    public final Scope connection;
    public final OutputStream outputStream;
    public final SocketTimeout timeout;

    public SocketSink(Scope con) throws IOException {
        this.connection = con;
        Socket socket = (Socket) con.socket;
        this.outputStream = socket.getOutputStream();
        timeout = new SocketTimeout(socket);
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        try {
            // Rejects a byteCount larger than the buffer's size before anything is written.
            Util.checkOffsetAndCount(source.size, 0L, byteCount);
            while (byteCount > 0) {
                // An already expired deadline stops the loop before each segment is written.
                timeout.throwIfReached();
                Segment head = source.head;
                // Copies at most the readable bytes of the head segment; for example, byteCount
                // 10000 with 8192 readable writes 8192, then 1808 from the next segment.
                int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                timeout.enter();
                try {
                    try {
                        outputStream.write(head.data, head.pos, toCopy);
                    } catch (IOException e) {
                        // exit returns true when the deadline passed during the call, turning the
                        // IOException into a timeout exception with it as cause.
                        throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    timeout.exit();
                    throw e;
                }
                // A write that returned normally still fails if the deadline passed meanwhile.
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }
                // Bookkeeping follows a successful write only, so a failed write leaves the
                // buffer's size and the segment position unchanged.
                head.pos += toCopy;
                byteCount -= toCopy;
                source.size -= toCopy;
                // A fully drained segment is unlinked from the buffer and handed back to the pool.
                if (head.pos == head.limit) {
                    source.head = head.pop();
                    SegmentPool.recycle(head);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void flush() {
        try {
            timeout.enter();
            try {
                try {
                    outputStream.flush();
                } catch (IOException e) {
                    throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            if (timeout.exit()) {
                throw timeout.newTimeoutException(null);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }

    @Override
    public final void close() {
        try {
            Scope conn = connection;
            timeout.enter();
            boolean checkTimeout;
            try {
                try {
                    AtomicInteger state = (AtomicInteger) conn.state;
                    Socket socket = (Socket) conn.socket;
                    // Set bit 1 once; if bit 2 is already set as well, the whole socket gets closed
                    int newState;
                    while (true) {
                        int current = state.get();
                        if ((current & 1) != 0) {
                            // 0 marks that bit 1 was already set; any real new state includes bit
                            // 1 and so is never 0.
                            newState = 0;
                            break;
                        }
                        newState = current | 1;
                        // The loop retries when another thread changed the state between get and
                        // compareAndSet.
                        if (state.compareAndSet(current, newState)) {
                            break;
                        }
                    }

                    if (newState == 0) {
                        checkTimeout = false;
                    } else if (newState == 3) {
                        socket.close();
                        checkTimeout = true;
                    } else if (!socket.isClosed() && !socket.isOutputShutdown()) {
                        outputStream.flush();
                        try {
                            socket.shutdownOutput();
                        } catch (UnsupportedOperationException e) {
                            // Where output shutdown is unsupported, the stream is closed instead.
                            outputStream.close();
                        }
                        checkTimeout = true;
                    } else {
                        checkTimeout = false;
                    }
                } catch (IOException e) {
                    throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            // A timeout is reported only when close did real work; a repeated or no-op close
            // returns quietly.
            if (timeout.exit() && checkTimeout) {
                throw timeout.newTimeoutException(null);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final String toString() {
        return "sink(" + (Socket) connection.socket + ")";
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
