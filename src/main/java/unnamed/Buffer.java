package unnamed;

/** Bytes held in a circular list of segments; head is null when the buffer is empty. */
public final class Buffer {
    public long size;
    public Segment head;

    /** Appends source[offset..offset+byteCount), filling the tail segment before taking new ones. */
    public final Buffer write(byte[] source, int offset, int byteCount) {
        Util.checkOffsetAndCount(source.length, offset, byteCount);
        int end = offset + byteCount;
        while (offset < end) {
            Segment tail;
            if (head == null) {
                tail = head = SegmentPool.take();
                tail.next = tail;
                tail.prev = tail;
            } else {
                tail = head.prev;
                if (tail.limit == Segment.SIZE) {
                    tail = tail.push(SegmentPool.take());
                }
            }
            int toCopy = Math.min(end - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            tail.limit += toCopy;
            offset += toCopy;
        }
        size += byteCount;
        return this;
    }
}
