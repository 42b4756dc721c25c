package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

/** A crash reporting session's file store and user id (null while none is set). */
public final class SessionContext {
    public final FileStore fileStore;
    public final AtomicMarkableReference<String> userIdRef;

    public SessionContext(FileStore fileStore, AtomicMarkableReference<String> userIdRef) {
        this.fileStore = fileStore;
        this.userIdRef = userIdRef;
    }
}
