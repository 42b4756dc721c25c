/*
 * Converts doubles to and from JSON text and supplies the kotlin.Double primitive descriptor
 * through one shared INSTANCE. Output uses String.valueOf, so 2 is written as 2.0 and 1e21 as
 * 1.0E21. Input is read as a string token and parsed with Double.parseDouble. Infinite and NaN
 * values are rejected on both paths.
 */
package unnamed;

/**
 * Writes doubles as bare number text, or as a quoted string in key position (writingKey).
 */
public final class DoubleSerializer implements ValueSerializer
{
    public static final DoubleSerializer INSTANCE;
    public static final PrimitiveTypeDescriptor DESCRIPTOR;
    static {
        INSTANCE = new DoubleSerializer();
        DESCRIPTOR = new PrimitiveTypeDescriptor("kotlin.Double", PrimitiveTypeKind.DOUBLE);
    }
    @Override
    public final void serialize(final JsonTreeEncoder encoder, final Object o) {
        final double doubleValue = ((Number) o).doubleValue();
        final JsonWriter composer = encoder.writer;
        if (encoder.writingKey) {
            encoder.encodeString(String.valueOf(doubleValue));
        }
        else {
            ((Builder) composer.sink).append(String.valueOf(doubleValue));
        }
        // The config is only null-checked here; the finite check below runs whatever it holds.
        encoder.config.getClass();
        // The check runs after the text has been written, so the error receives the sink's
        // content, ending in the text Infinity or NaN.
        if (Double.isInfinite(doubleValue) || Double.isNaN(doubleValue)) {
            throw JsonErrors.nonFiniteError(doubleValue, ((Builder) composer.sink).toString());
        }
    }
    @Override
    public final Object deserialize(final StreamDecoder decoder) {
        final TokenReader reader = (TokenReader) decoder.lexer;
        final String s = reader.consumeString();
        double value;
        try {
            value = Double.parseDouble(s);
        }
        catch (final IllegalArgumentException cause) {
            // A token that does not parse, such as abc, is reported through failAt with the token
            // quoted in the message.
            TokenReader.failAt(reader, "Failed to parse type 'double' for input '" + s + '\'', 0, 6);
            throw null;
        }
        ((JsonFormat) decoder.json).configuration.getClass();
        // parseDouble accepts the texts NaN and Infinity, so those values are refused here, after
        // parsing succeeded.
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            JsonErrors.throwNonFinite(reader, value);
            throw null;
        }
        return value;
    }
    
    @Override
    public final TypeDescriptor getDescriptor() {
        return DoubleSerializer.DESCRIPTOR;
    }
}
