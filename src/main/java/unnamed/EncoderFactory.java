/*
 * Builds a ScopedDependencies for a named encoder after checking that the requested encoding is in
 * the set given at construction. The transport options and encoder registry are shared by every
 * result.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements EncoderFactoryApi {

    public final Set supportedEncodings;
    public final TransportRequest options;
    public final EncoderRegistry encoderRegistry;

    public EncoderFactory(Set supportedEncodings, TransportRequest transportRequest, EncoderRegistry encoderRegistry) {
        this.supportedEncodings = supportedEncodings;
        this.options = transportRequest;
        this.encoderRegistry = encoderRegistry;
    }

    @Override
    public final ScopedDependencies createEncoder(String name, Encoding encoding, Logger2 transformer) {
        // An unsupported encoding throws IllegalArgumentException, whose message lists the
        // supported set, and nothing is created.
        if (!this.supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.supportedEncodings));
        }
        return new ScopedDependencies(this.options, name, encoding, transformer, this.encoderRegistry, 7);
    }
}
