/*
 * Writes into a fixed array from index 0 up to limit, checking room before each write, so a write
 * that does not fit throws and leaves buffer and position unchanged.
 */
package unnamed;

/** A CodedWriter into buffer[0..limit); position counts the bytes written so far. */
public final class ByteArrayOutput extends CodedWriter {
    public final byte[] buffer;
    public final int limit;
    public int position;

    public ByteArrayOutput(byte[] buffer, int length) {
        this.buffer = buffer;
        this.limit = length;
    }

    @Override
    public final void write(byte value) {
        ensureSpace(1);
        buffer[position++] = value;
    }

    @Override
    public final void write(byte[] value, int offset, int length) {
        ensureSpace(length);
        System.arraycopy(value, offset, buffer, position, length);
        position += length;
    }

    private void ensureSpace(int length) {
        // Example: limit 10, position 8, length 3 leaves 2 < 3 bytes of room, so the write throws
        // before copying anything.
        if (limit - position < length) {
            ThrowUtil.throwIoException("pos " + position + ", limit " + limit + ", len " + length,
                    "Ran out of space writing to a flat byte array: ");
        }
    }
}
