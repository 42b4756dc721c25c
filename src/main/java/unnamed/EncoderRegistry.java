package unnamed;

/** What a transport factory hands its transports to send through; a TransportRuntime. */
public interface EncoderRegistry {
}
