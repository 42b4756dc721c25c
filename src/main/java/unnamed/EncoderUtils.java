package unnamed;

/** Static helpers: JSON write-mode selection and prefixes, null checks. */
public final class EncoderUtils {
    /** Precondition: throws NullPointerException for null, else returns the reference. */
    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** The layout of a structure: polymorphic values as POLY_OBJ, lists as LIST, maps as MAP, the rest as objects. */
    public static WriteMode selectMode(JsonDescriptor json, SerialDescriptor desc) {
        SerialKind kind = desc.getKind();
        if (kind == SerialKindConstants.POLYMORPHIC) {
            return WriteMode.POLY_OBJ;
        }
        if (kind == SerialKindConstants.LIST) {
            return WriteMode.LIST;
        }
        return kind == SerialKindConstants.MAP ? WriteMode.MAP : WriteMode.OBJ;
    }

    /** Called before an element name is written: only a structure laid out as an object has named elements. */
    public static void writePrefix(JsonDescriptor json, SerialDescriptor desc) {
        if (selectMode(json, desc) != WriteMode.OBJ) {
            throw new IllegalStateException(desc.serialName() + " is not written as an object; its elements have no names");
        }
    }
}
