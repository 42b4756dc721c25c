package unnamed;

/** Base of the serializers generated for classes (TypedSerializer); adds nothing to ValueSerializer. */
public interface SerializerBase extends ValueSerializer {
}
