package unnamed;

/** Keeps up to 64 KiB of unused segments so buffers need not allocate a new array each time. */
public final class SegmentPool {
    public static final long MAX_SIZE = 64 * 1024;

    /** Singly-linked list of pooled segments, through next. */
    private static Segment next;
    private static long byteCount;

    public static Segment take() {
        synchronized (SegmentPool.class) {
            Segment result = next;
            if (result == null) {
                return new Segment();
            }
            next = result.next;
            result.next = null;
            byteCount -= Segment.SIZE;
            return result;
        }
    }

    /** Takes back an unlinked segment; a full pool drops it. */
    public static void recycle(Segment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        synchronized (SegmentPool.class) {
            if (byteCount + Segment.SIZE > MAX_SIZE) {
                return;
            }
            byteCount += Segment.SIZE;
            segment.next = next;
            segment.pos = 0;
            segment.limit = 0;
            next = segment;
        }
    }
}
