package unnamed;

/** Creates transports that send events of one encoding to the factory's backend. */
public interface EncoderFactoryApi {
    ScopedDependencies createEncoder(String name, Encoding encoding, Logger2 transformer);
}
