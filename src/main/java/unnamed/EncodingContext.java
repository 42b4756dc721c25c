package unnamed;

import java.io.IOException;

/** Where an object encoder writes its fields, in call order. */
public interface EncodingContext {
    EncodingContext add(FieldKey key, Object value) throws IOException;
}
