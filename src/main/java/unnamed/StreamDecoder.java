package unnamed;

/** Reads values from JSON text through its lexer. */
public final class StreamDecoder {
    /** The JsonFormat. */
    public final Object json;
    /** The TokenReader over the input. */
    public final Object lexer;

    public StreamDecoder(JsonFormat json, TokenReader lexer) {
        this.json = json;
        this.lexer = lexer;
    }

    public final String decodeString() {
        return ((TokenReader) lexer).consumeString();
    }
}
