package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

/** Describes a serialized type: its name, kind, element names and class annotations. */
public interface SerialDescriptor {
    String serialName();

    String elementName(int index);

    SerialKind getKind();

    List<Annotation> getAnnotations();

    boolean isNullable();
}
