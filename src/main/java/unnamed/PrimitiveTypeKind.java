package unnamed;

/** Kinds of the primitive values that have serializers here. */
public enum PrimitiveTypeKind implements SerialKind {
    STRING,
    DOUBLE
}
