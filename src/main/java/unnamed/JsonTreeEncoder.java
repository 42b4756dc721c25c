/*
 * Writes JSON text through a JsonWriter while a serializer walks a value. encodeChild opens a
 * nested structure with its mode's opening character, writes any pending class discriminator
 * first, and returns an encoder for the new mode. writeSeparator writes the comma, colon or member
 * name that goes before each element, depending on the mode, and sets writingKey.
 * encodeSerializableValue decides whether a type discriminator is needed, stores it for the next
 * encodeChild, then hands off to the serializer. endStructure writes the closing character.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class JsonTreeEncoder {
    public final EncoderConfig config;
    /**
     * True while the next primitive is a map key. encodeInt and encodeLong then route it through
     * encodeString instead of appending bare digits.
     */
    public boolean writingKey;
    /**
     * Shared by encoders created from one another and indexed by WriteMode ordinal. Each new
     * encoder puts itself in its mode's slot, and encodeChild returns whatever is there.
     */
    public final JsonTreeEncoder[] children;
    /**
     * Set by encodeSerializableValue, then consumed and cleared by the next encodeChild.
     */
    public String discriminatorKey;
    public final WriteMode mode;
    /**
     * When this is null, encodeChild uses the descriptor's serial name as the discriminator value.
     */
    public String discriminatorValue;
    public final JsonDescriptor json;
    public final JsonWriter writer;

    public JsonTreeEncoder(
            JsonWriter writer,
            JsonDescriptor json,
            WriteMode mode,
            JsonTreeEncoder[] childEncoders
    ) {
        // getClass() throws NullPointerException on a null writer before any field is stored.
        writer.getClass();
        this.writer = writer;
        this.json = json;
        this.mode = mode;
        this.children = childEncoders;
        this.config = json.config;
        int idx = mode.ordinal();
        // A null array turns caching off, and the encoder is simply not registered anywhere.
        if (childEncoders == null) {
            return;
        }
        // Puts this encoder in the slot for its mode, replacing any earlier one.
        if (childEncoders[idx] != null || childEncoders[idx] != this) {
            childEncoders[idx] = this;
        }
    }

    public final JsonTreeEncoder encodeChild(SerialDescriptor descriptor) {
        descriptor.getClass();
        WriteMode nextMode = EncoderUtils.selectMode(json, descriptor);
        char beginToken = nextMode.openChar;
        JsonWriter jsonWriter = writer;
        jsonWriter.writeChar(beginToken);
        // writingFirst tells writeSeparator that no comma is needed before the first element.
        jsonWriter.writingFirst = true;
        String discKey = discriminatorKey;
        // A pending discriminator becomes the first member: the key, a colon, then the value. Both
        // fields are cleared afterwards, so it is written only once.
        if (discKey != null) {
            String discVal = discriminatorValue;
            if (discVal == null) {
                discVal = descriptor.serialName();
            }
            jsonWriter.beginLine();
            jsonWriter.writeString(discKey);
            jsonWriter.writeChar(':');
            encodeString(discVal);
            discriminatorKey = null;
            discriminatorValue = null;
        }
        // The same mode keeps this encoder. Otherwise the cached encoder for the new mode is
        // returned, or a new one is built, which registers itself in the shared array.
        if (mode == nextMode) {
            return this;
        }
        JsonTreeEncoder[] arr = children;
        if (arr != null) {
            JsonTreeEncoder cached = arr[nextMode.ordinal()];
            if (cached != null) return cached;
        }
        return new JsonTreeEncoder(jsonWriter, json, nextMode, arr);
    }

    public final void writeSeparator(SerialDescriptor descriptor, int i) {
        descriptor.getClass();
        JsonWriter jsonWriter = writer;
        // Ordinal 1 writes only a comma and a line break. Ordinal 2 alternates keys and values by
        // index parity, and ordinal 3 treats index 0 as the key and index 1 as the value. Any
        // other ordinal writes the element name as a member key.
        switch (mode.ordinal()) {
            case 1: {
                if (!jsonWriter.writingFirst) {
                    jsonWriter.writeChar(',');
                }
                jsonWriter.beginLine();
                break;
            }
            case 2: {
                // Nothing precedes the first key. After that, even indices are keys preceded by a
                // comma, and odd indices are values preceded by a colon. For example, i=2 writes
                // ',' and a line break, and i=3 writes ':' and a space.
                if (jsonWriter.writingFirst) {
                    writingKey = true;
                    jsonWriter.beginLine();
                } else if (i % 2 == 0) {
                    jsonWriter.writeChar(',');
                    jsonWriter.beginLine();
                    writingKey = true;
                } else {
                    jsonWriter.writeChar(':');
                    jsonWriter.writeSpace();
                    writingKey = false;
                }
                break;
            }
            case 3: {
                // Index 0 is the key, with no prefix. Index 1 is the value, written after ',' and
                // a space. Other indices write nothing.
                if (i == 0) {
                    writingKey = true;
                }
                if (i == 1) {
                    jsonWriter.writeChar(',');
                    jsonWriter.writeSpace();
                    writingKey = false;
                }
                break;
            }
            default: {
                // Every member except the first is preceded by a comma. The key is the
                // descriptor's element name for index i, followed by ':' and a space.
                if (!jsonWriter.writingFirst) {
                    jsonWriter.writeChar(',');
                }
                jsonWriter.beginLine();
                EncoderUtils.writePrefix(json, descriptor);
                encodeString(descriptor.elementName(i));
                jsonWriter.writeChar(':');
                jsonWriter.writeSpace();
                break;
            }
        }
    }

    public final void encodeInt(int value) {
        // As a map key, 42 goes through encodeString as the text "42". Otherwise its digits are
        // appended straight to the sink.
        if (writingKey) {
            encodeString(String.valueOf(value));
        } else {
            ((Builder) writer.sink).append(String.valueOf(value));
        }
    }

    public final void encodeLong(long value) {
        if (writingKey) {
            encodeString(String.valueOf(value));
        } else {
            ((Builder) writer.sink).append(String.valueOf(value));
        }
    }

    public final void encodeLongElement(SerialDescriptor descriptor, int i, long value) {
        descriptor.getClass();
        // The separator comes first, so a map key or member name precedes the value.
        writeSeparator(descriptor, i);
        encodeLong(value);
    }

    public final void encodeNull() {
        JsonWriter jsonWriter = writer;
        jsonWriter.getClass();
        ((Builder) jsonWriter.sink).append("null");
    }

    public final void encodeNullableSerializableElement(SerialDescriptor descriptor, int i, SerializationStrategy serializer, Object value) {
        descriptor.getClass();
        serializer.getClass();
        // A null value with explicitNulls off is skipped entirely, separator included, so the
        // member does not appear at all.
        if (value == null && !config.explicitNulls) {
            return;
        }
        descriptor.getClass();
        serializer.getClass();
        writeSeparator(descriptor, i);
        // A nullable serializer also receives null values. A non-nullable one never sees null; the
        // literal null is written instead.
        if (serializer.descriptor().isNullable()) {
            encodeSerializableValue(serializer, value);
        } else if (value == null) {
            encodeNull();
        } else {
            encodeSerializableValue(serializer, value);
        }
    }

    public final void encodeSerializableElement(SerialDescriptor descriptor, int i, SerializationStrategy serializer, Object value) {
        descriptor.getClass();
        serializer.getClass();
        writeSeparator(descriptor, i);
        encodeSerializableValue(serializer, value);
    }

    public final void encodeSerializableValue(SerializationStrategy serializer, Object value) {
        String typeDiscKey;
        serializer.getClass();
        EncoderConfig cfg = json.config;
        cfg.getClass();
        // Only classDiscriminatorMode ordinal 1 can set a discriminator, and only for the two
        // SerialKindConstants kinds. Ordinals 0 and 2 never set one.
        switch (cfg.classDiscriminatorMode.ordinal()) {
            case 0:
                typeDiscKey = null;
                break;
            case 1: {
                SerialDescriptor desc = serializer.descriptor();
                SerialKind serialKind = desc.getKind();
                if (!Intrinsics.areEqual(serialKind, SerialKindConstants.FIRST_KIND) &&
                        !Intrinsics.areEqual(serialKind, SerialKindConstants.SECOND_KIND)) {
                    typeDiscKey = null;
                    break;
                }
                desc.getClass();
                // Falls back to the configured discriminator when no annotation overrides it
                typeDiscKey = cfg.classDiscriminator;
                Iterator iter = desc.getAnnotations().iterator();
                // Only the first JsonDiscriminator annotation counts, because the loop stops
                // there.
                while (iter.hasNext()) {
                    Annotation ann = (Annotation) iter.next();
                    if (ann instanceof JsonDiscriminator) {
                        typeDiscKey = ((JsonDiscriminator) ann).discriminator();
                        break;
                    }
                }
                break;
            }
            case 2: {
                typeDiscKey = null;
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The pair is only stored here. The next encodeChild call writes it as the first member of
        // the structure it opens.
        if (typeDiscKey != null) {
            String typeName = serializer.descriptor().serialName();
            discriminatorKey = typeDiscKey;
            discriminatorValue = typeName;
        }
        serializer.serialize(this, value);
    }

    public final void encodeString(String string) {
        string.getClass();
        writer.writeString(string);
    }

    public final void endStructure(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        JsonWriter jsonWriter = writer;
        jsonWriter.getClass();
        // Writes the current mode's closing character and clears writingFirst.
        jsonWriter.writingFirst = false;
        jsonWriter.writeChar(mode.closeChar);
    }

    /**
     * Always returns false, whatever the descriptor. config.getClass() only fails when config is
     * null.
     */
    public final boolean shouldEncodeElementDefault(SerialDescriptor descriptor) {
        config.getClass();
        return false;
    }
}
