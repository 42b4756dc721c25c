package unnamed;

import java.io.IOException;

/** Writes the fields of one kind of object into an EncodingContext. */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
