package unnamed;

import java.io.IOException;

/** A message that knows its encoded size and writes itself in wire format. */
public interface SerializableMessage {
    int serializedSize();

    /** Returns the number of bytes written. */
    int writeTo(CodedWriter writer) throws IOException;
}
