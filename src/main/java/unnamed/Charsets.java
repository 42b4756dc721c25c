package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of protobuf strings. */
public final class Charsets {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
