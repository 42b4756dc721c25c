package unnamed;

/** Writes JSON tokens to its sink, a Builder. Pretty mode puts each item on a new line and a space after ':'/','. */
public final class JsonWriter {
    /** The Builder that receives the text. */
    public final Object sink;
    public final boolean pretty;
    /** True until the first item of the structure just opened is begun (no comma before it). */
    public boolean writingFirst;

    public JsonWriter(Builder sink, boolean pretty) {
        this.sink = sink;
        this.pretty = pretty;
    }

    public final void writeChar(char c) {
        ((Builder) sink).append(String.valueOf(c));
    }

    /** Writes the text as a quoted JSON string: quote, backslash and control characters escaped. */
    public final void writeString(String text) {
        StringBuilder out = new StringBuilder(text.length() + 2).append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '\b': out.append("\\b"); break;
                case '\f': out.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        ((Builder) sink).append(out.append('"').toString());
    }

    /** Starts the next item of a structure. */
    public final void beginLine() {
        writingFirst = false;
        if (pretty) {
            writeChar('\n');
        }
    }

    public final void writeSpace() {
        if (pretty) {
            writeChar(' ');
        }
    }
}
