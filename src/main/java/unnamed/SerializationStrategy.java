package unnamed;

/** Writes values of one type through a JsonTreeEncoder. */
public interface SerializationStrategy {
    SerialDescriptor descriptor();

    void serialize(JsonTreeEncoder encoder, Object value);
}
