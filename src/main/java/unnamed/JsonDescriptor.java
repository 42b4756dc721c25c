package unnamed;

/** The JSON format as the encoder sees it: its configuration. */
public final class JsonDescriptor {
    public final EncoderConfig config;

    public JsonDescriptor(EncoderConfig config) {
        this.config = config;
    }
}
