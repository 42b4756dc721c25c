package unnamed;

import java.util.Set;

public final class EncoderFactory implements EncoderFactoryApi {

    public final Set supportedEncodings;
    public final TransportRequest options;
    public final EncoderRegistry encoderRegistry;

    public EncoderFactory(Set set, TransportRequest transportRequest, EncoderRegistry encoderRegistry) {
        this.supportedEncodings = set;
        this.options = transportRequest;
        this.encoderRegistry = encoderRegistry;
    }

    @Override
    public final ScopedDependencies createEncoder(String str, Encoding encoding, Logger2 logger2) {
        // Only encodings in the set given at construction are accepted. Anything else throws an
        // exception that lists the supported encodings.
        if (!this.supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.supportedEncodings));
        }
        return new ScopedDependencies(this.options, str, encoding, logger2, this.encoderRegistry, 7);
    }
}
