package unnamed;

/** How a structure is written; JsonTreeEncoder switches on the ordinals (0 OBJ, 1 LIST, 2 MAP, 3 POLY_OBJ). */
public enum WriteMode {
    OBJ('{', '}'),
    LIST('[', ']'),
    MAP('{', '}'),
    /** A polymorphic value as a two-slot array: ["SerialName", value]. */
    POLY_OBJ('[', ']');

    public final char openChar;
    public final char closeChar;

    WriteMode(char openChar, char closeChar) {
        this.openChar = openChar;
        this.closeChar = closeChar;
    }
}
