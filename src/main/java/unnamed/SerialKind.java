package unnamed;

/** The kind of a serialized type (class, list, map, primitive...); see SerialKindConstants and PrimitiveTypeKind. */
public interface SerialKind {
}
