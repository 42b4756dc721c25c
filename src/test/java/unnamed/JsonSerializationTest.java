/*
 * Tests the JSON tree encoder and stream decoder with hand-built descriptors and serializers. Desc
 * gives a name, a kind, element names and the annotations of a chosen class; Ser writes a List by
 * opening a child structure and writing each element through its matching serializer. encode()
 * runs a serializer into a text Builder under CONFIG, where every JSON object gets a "type"
 * discriminator unless its class carries its own key. decoder() reads text back through the same
 * config, and the tests check both output and the error messages for malformed or non-finite
 * numbers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonSerializationTest {

    /** A class or list descriptor, as a generated serializer gives it. */
    static final class Desc implements SerialDescriptor {
        final String name;
        final SerialKind kind;
        final Class<?> annotated;
        /**
         * Element names by index; empty for list descriptors, which never ask for names.
         */
        final String[] names;

        Desc(String name, SerialKind kind, Class<?> annotated, String... names) {
            this.name = name;
            this.kind = kind;
            this.annotated = annotated;
            this.names = names;
        }

        public String serialName() { return name; }
        public String elementName(int index) { return names[index]; }
        public SerialKind getKind() { return kind; }
        /**
         * Annotations come from the given class, which is how Cat's discriminator key reaches the
         * encoder.
         */
        public List<Annotation> getAnnotations() { return Arrays.asList(annotated.getAnnotations()); }
        public boolean isNullable() { return false; }
    }

    /** Writes a List of element values through one element serializer each (or one for all). */
    static final class Ser implements SerializationStrategy {
        final SerialDescriptor desc;
        final SerializationStrategy[] elements;

        Ser(SerialDescriptor desc, SerializationStrategy... elements) {
            this.desc = desc;
            this.elements = elements;
        }

        public SerialDescriptor descriptor() { return desc; }

        /**
         * The value must be a List whose positions line up with the descriptor's elements.
         */
        public void serialize(JsonTreeEncoder encoder, Object value) {
            List<?> values = (List<?>) value;
            JsonTreeEncoder structure = encoder.encodeChild(desc);
            for (int i = 0; i < values.size(); i++) {
                // A single serializer is reused for every element, as list descriptors need;
                // otherwise element i uses serializer i.
                structure.encodeNullableSerializableElement(desc, i, elements[elements.length == 1 ? 0 : i], values.get(i));
            }
            structure.endStructure(desc);
        }
    }

    /**
     * Overrides the config's "type" key, so a Cat writes "kind" instead.
     */
    @JsonDiscriminator(discriminator = "kind")
    static final class Cat {
    }

    /**
     * ALL_JSON_OBJECTS adds a discriminator to every object, using "type" by default.
     */
    static final EncoderConfig CONFIG = new EncoderConfig(false, EncoderConfig.DiscriminatorMode.ALL_JSON_OBJECTS, "type");

    static String encode(SerializationStrategy serializer, Object value) {
        Builder text = new Builder(1);
        new JsonTreeEncoder(new JsonWriter(text, false), new JsonDescriptor(CONFIG), WriteMode.OBJ, new JsonTreeEncoder[4])
                .encodeSerializableValue(serializer, value);
        return text.toString();
    }

    static StreamDecoder decoder(String json) {
        return new StreamDecoder(new JsonFormat(CONFIG), new TokenReader(json));
    }

    @Test
    public void encodesObjectWithStringDoubleListAndDiscriminatedSubtype() {
        // LIST kind writes a JSON array and gets no discriminator.
        Ser tags = new Ser(new Desc("kotlin.collections.ArrayList", SerialKindConstants.LIST, Object.class), StringSerializer.INSTANCE);
        Ser cat = new Ser(new Desc("Cat", SerialKindConstants.FIRST_KIND, Cat.class, "name"), StringSerializer.INSTANCE);
        // Five element names pair with five serializers in the same order.
        Ser pet = new Ser(new Desc("Pet", SerialKindConstants.FIRST_KIND, Object.class, "name", "weight", "tags", "friend", "nick"),
                StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, tags, cat, StringSerializer.INSTANCE);
        // The null nick leaves no "nick" entry in the output, and the quotes in the name are
        // escaped.
        Object value = Arrays.asList("Rex \"the\" dog", 4.5, Arrays.asList("a", "b"), Arrays.asList("Tom"), null);

        assertEquals("{\"type\":\"Pet\",\"name\":\"Rex \\\"the\\\" dog\",\"weight\":4.5,\"tags\":[\"a\",\"b\"],"
                + "\"friend\":{\"kind\":\"Cat\",\"name\":\"Tom\"}}", encode(pet, value));
    }

    @Test
    public void decodesStringDoubleAndEntryAndRefusesNonFinite() {
        // Leading whitespace is skipped, and the \" and \n escapes are decoded.
        assertEquals("a\"b\n", StringSerializer.INSTANCE.deserialize(decoder(" \"a\\\"b\\n\"")));
        assertEquals(-4.5e2, DoubleSerializer.INSTANCE.deserialize(decoder("-4.5e2")));

        ValueSerializer entries = new SerializerHolder().serializer();
        // An entry encodes as a one-key object and decodes back to an equal entry, with spaces
        // around the colon accepted.
        assertEquals("{\"k\":\"v\"}", encode(entries, Map.entry("k", "v")));
        assertEquals(Map.entry("k", "v"), entries.deserialize(decoder("{ \"k\" : \"v\" }")));

        IllegalArgumentException nan = assertThrows(IllegalArgumentException.class,
                () -> DoubleSerializer.INSTANCE.deserialize(decoder("NaN")));
        assertTrue(nan.getMessage(), nan.getMessage().contains("special floating-point value NaN"));
        IllegalArgumentException text = assertThrows(IllegalArgumentException.class,
                () -> DoubleSerializer.INSTANCE.deserialize(decoder("\"abc\"")));
        assertTrue(text.getMessage().contains("Failed to parse type 'double' for input 'abc'"));
        // A missing colon between key and value is refused.
        assertThrows(IllegalArgumentException.class, () -> entries.deserialize(decoder("{\"k\" \"v\"}")));
        // Encoding writes the value first, so the error shows it in the output.
        IllegalArgumentException written = assertThrows(IllegalArgumentException.class,
                () -> encode(DoubleSerializer.INSTANCE, Double.POSITIVE_INFINITY));
        // The encoder writes Infinity first and then refuses it, so the error message ends with
        // the output written so far.
        assertTrue(written.getMessage().endsWith("Current output: Infinity"));
    }
}
