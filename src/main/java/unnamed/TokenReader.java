package unnamed;

/** JSON lexer over a text: reads one token at a time from position. */
public final class TokenReader {
    public final String source;
    public int position;

    public TokenReader(String source) {
        this.source = source;
    }

    /**
     * The next token's text: a quoted string without its quotes and escapes, or a bare literal
     * (a number, true, NaN...) up to the next delimiter or blank.
     */
    public final String consumeString() {
        skipBlanks();
        if (position >= source.length()) {
            failAt(this, "Expected string or literal, but had EOF instead", 0, 6);
        }
        if (source.charAt(position) != '"') {
            int start = position;
            while (position < source.length() && ",:[]{}\" \t\r\n".indexOf(source.charAt(position)) < 0) {
                position++;
            }
            if (start == position) {
                failAt(this, "Unexpected token '" + source.charAt(position) + "'", 0, 6);
            }
            return source.substring(start, position);
        }
        StringBuilder out = new StringBuilder();
        position++;
        while (true) {
            if (position >= source.length()) {
                failAt(this, "Unexpected EOF in a string", 0, 6);
            }
            char c = source.charAt(position++);
            if (c == '"') {
                return out.toString();
            }
            if (c != '\\') {
                out.append(c);
                continue;
            }
            char e = position < source.length() ? source.charAt(position++) : '?';
            int simple = "\"\\/bfnrt".indexOf(e);
            if (simple >= 0) {
                out.append("\"\\/\b\f\n\r\t".charAt(simple));
            } else if (e == 'u' && position + 4 <= source.length()) {
                try {
                    out.append((char) Integer.parseInt(source.substring(position, position + 4), 16));
                } catch (NumberFormatException bad) {
                    failAt(this, "Invalid unicode escape", 0, 6);
                }
                position += 4;
            } else {
                failAt(this, "Invalid escaped char '" + e + "'", 0, 6);
            }
        }
    }

    /** Reads the structural character expected next (as in '{', ':' or '}'). */
    public final void consumeChar(char expected) {
        skipBlanks();
        if (position >= source.length() || source.charAt(position) != expected) {
            failAt(this, "Expected '" + expected + "'", 0, 6);
        }
        position++;
    }

    private void skipBlanks() {
        while (position < source.length() && " \t\r\n".indexOf(source.charAt(position)) >= 0) {
            position++;
        }
    }

    /**
     * Never returns: throws a decoding error with the message, the offset and the input. Called in
     * the Kotlin defaults form: bit 2 of mask means no position was given, so the reader's is used.
     */
    public static void failAt(TokenReader reader, String message, int position, int mask) {
        if ((mask & 2) != 0) {
            position = reader.position;
        }
        throw new IllegalArgumentException("Unexpected JSON token at offset " + position + ": " + message
                + "\nJSON input: " + reader.source);
    }
}
