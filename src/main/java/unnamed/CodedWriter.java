package unnamed;

/**
 * Writes protobuf wire format: tags and varints, 64-bit ints, length-delimited strings. Running
 * out of space throws an IOException without declaring it (see ByteArrayOutput).
 */
public abstract class CodedWriter {
    public abstract void write(byte value);

    public abstract void write(byte[] value, int offset, int length);

    /** Wire types: 0 varint, 2 length-delimited. */
    public final void writeTag(int fieldNumber, int wireType) {
        writeUInt64NoTag((fieldNumber << 3) | wireType);
    }

    /** Seven bits per byte, low group first, high bit set on all but the last byte. */
    public final void writeUInt64NoTag(long value) {
        while ((value & ~0x7FL) != 0) {
            write((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        write((byte) value);
    }

    public final void writeInt64(int fieldNumber, long value) {
        writeTag(fieldNumber, 0);
        writeUInt64NoTag(value);
    }

    public final void writeString(int fieldNumber, String value) {
        byte[] bytes = value.getBytes(Charsets.DEFAULT_CHARSET);
        writeTag(fieldNumber, 2);
        writeUInt64NoTag(bytes.length);
        write(bytes, 0, bytes.length);
    }

    public static int computeUInt64SizeNoTag(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeUInt64SizeNoTag(fieldNumber << 3) + computeUInt64SizeNoTag(value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int length = value.getBytes(Charsets.DEFAULT_CHARSET).length;
        return computeUInt64SizeNoTag(fieldNumber << 3) + computeUInt64SizeNoTag(length) + length;
    }
}
