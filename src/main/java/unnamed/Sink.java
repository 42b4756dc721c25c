package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/** A byte sink that takes bytes from a segmented Buffer. */
public interface Sink extends Closeable, Flushable {
    /** Removes byteCount bytes from the head of source and writes them. */
    void write(Buffer source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
