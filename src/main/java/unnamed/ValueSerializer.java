package unnamed;

/** Writes and reads values of one type; usable wherever the encoder takes a SerializationStrategy. */
public interface ValueSerializer extends SerializationStrategy {
    Object deserialize(StreamDecoder decoder);

    TypeDescriptor getDescriptor();

    @Override
    default SerialDescriptor descriptor() {
        return getDescriptor();
    }
}
