/*
 * Shared serializer that writes a String through encodeString and reads one back with
 * decodeString, describing itself as the kotlin.String primitive.
 */
package unnamed;

public final class StringSerializer implements ValueSerializer
{
    public static final StringSerializer INSTANCE;
    public static final PrimitiveTypeDescriptor STRING_DESCRIPTOR;

    static {
        INSTANCE = new StringSerializer();
        STRING_DESCRIPTOR = new PrimitiveTypeDescriptor("kotlin.String", PrimitiveTypeKind.STRING);
    }

    @Override
    public final void serialize(final JsonTreeEncoder encoder, final Object o) {
        // getClass is only a null check, so a null value throws before anything is written.
        o.getClass();
        encoder.encodeString((String)o);
    }

    @Override
    public final Object deserialize(final StreamDecoder decoder) {
        decoder.getClass();
        return decoder.decodeString();
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return StringSerializer.STRING_DESCRIPTOR;
    }
}
