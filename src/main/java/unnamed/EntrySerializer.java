/*
 * Writes and reads a Map.Entry whose key and value are strings, as a one-pair object. Serializing
 * opens a child encoder on this descriptor and writes element 0 (the key) and element 1 (the
 * value), then closes it. Deserializing reads the characters in a fixed order through the
 * decoder's TokenReader. Because the class is its own descriptor, the element names and kind come
 * from the methods below.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Serializer of a map entry with a string key and a string value, written as a one-pair object
 * {"key":"value"}. It is its own descriptor (MAP kind, elements "key" and "value").
 */
public final class EntrySerializer implements ValueSerializer, TypeDescriptor {
    public static final EntrySerializer INSTANCE = new EntrySerializer();

    @Override
    public final void serialize(JsonTreeEncoder encoder, Object value) {
        Map.Entry entry = (Map.Entry) value;
        // The element indices 0 and 1 passed below must match elementName, which maps 0 to "key"
        // and 1 to "value".
        JsonTreeEncoder pair = encoder.encodeChild(this);
        pair.encodeSerializableElement(this, 0, StringSerializer.INSTANCE, entry.getKey());
        pair.encodeSerializableElement(this, 1, StringSerializer.INSTANCE, entry.getValue());
        pair.endStructure(this);
    }

    @Override
    public final Object deserialize(StreamDecoder decoder) {
        // This assumes the decoder's lexer is a TokenReader. It expects exactly '{', a string,
        // ':', a string, '}' in that order, so {"a":"b"} gives the entry a=b.
        TokenReader reader = (TokenReader) decoder.lexer;
        reader.consumeChar('{');
        String key = decoder.decodeString();
        reader.consumeChar(':');
        String value = decoder.decodeString();
        reader.consumeChar('}');
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this;
    }

    @Override
    public final String serialName() {
        return "kotlin.collections.Map.Entry";
    }

    @Override
    public final String elementName(int index) {
        // Any index other than 0 gives "value", so index 1 and also an out-of-range index such as
        // 5 both name the value.
        return index == 0 ? "key" : "value";
    }

    @Override
    public final SerialKind getKind() {
        return SerialKindConstants.MAP;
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
