/*
 * Describes a primitive serial type as a fixed TypeDescriptor: every query is answered from its
 * name, its kind or a constant.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

/** Descriptor of a primitive value: a name and a kind, no elements, no annotations, never null. */
public final class PrimitiveTypeDescriptor implements TypeDescriptor {
    public final String serialName;
    public final PrimitiveTypeKind kind;

    public PrimitiveTypeDescriptor(String serialName, PrimitiveTypeKind kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final String serialName() {
        return serialName;
    }

    @Override
    public final String elementName(int index) {
        // Any index throws, since a primitive has no elements; callers must not ask for element
        // names.
        throw new IllegalStateException("Primitive descriptor " + serialName + " does not have elements");
    }

    @Override
    public final SerialKind getKind() {
        // The kind is a PrimitiveTypeKind, STRING or DOUBLE, which is itself a SerialKind.
        return kind;
    }

    @Override
    public final List<Annotation> getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public final boolean isNullable() {
        return false;
    }
}
