package unnamed;

/** The JSON format as the decoder sees it: its configuration. */
public final class JsonFormat {
    public final EncoderConfig configuration;

    public JsonFormat(EncoderConfig configuration) {
        this.configuration = configuration;
    }
}
