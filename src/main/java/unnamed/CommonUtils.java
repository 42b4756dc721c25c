package unnamed;

/** Static helpers: HTTP header checks. */
public final class CommonUtils {

    /** A header name is non-empty printable ASCII without spaces (0x21..0x7e). */
    public static void checkHeaderName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < '\u0021' || c > '\u007e') {
                throw new IllegalArgumentException(String.format(
                        "Unexpected char 0x%02x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    /** A header value is tab or printable ASCII (0x20..0x7e). */
    public static void checkHeaderValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < '\u0020' || c > '\u007e')) {
                throw new IllegalArgumentException(String.format(
                        "Unexpected char 0x%02x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }

    /** Appends the pair without checks; the value is trimmed. */
    public static void addHeader(HeadersBuilder headers, String name, String value) {
        headers.namesAndValues.add(name);
        headers.namesAndValues.add(value.trim());
    }
}
