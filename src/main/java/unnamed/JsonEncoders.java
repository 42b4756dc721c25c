/*
 * Turns a value into a JSON string. encode() wraps a StringWriter in a fresh instance with its own
 * android JsonWriter and calls write(), which branches on the value's runtime class. A class
 * registered in ENCODERS becomes a JSON object: its ValueEncoder gets this instance as context and
 * calls add() once per field, which writes the name and then recurses into write(). Lookup uses
 * the exact class, so a subclass of a registered class goes to the other branches. The static
 * encoder has no writer and is only good for encode().
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;

/**
 * JSON encoder of crash reports. Objects of a class with a registered ValueEncoder become JSON
 * objects whose fields that encoder adds; lists, numbers and booleans map to JSON, anything else
 * to its toString().
 */
public final class JsonEncoders implements EncodingContext {
    public static final HashMap<Class, ValueEncoder> ENCODERS = new HashMap<Class, ValueEncoder>();
    public static final JsonEncoders encoder = new JsonEncoders(null);

    static {
        ENCODERS.put(FilesPayloadValue.class, FilesOrgIdEncoder.INSTANCE);
        ENCODERS.put(ReportPayload.class, new ReportEncoder());
    }

    public final JsonWriter writer;

    public JsonEncoders(JsonWriter writer) {
        this.writer = writer;
    }

    public final String encode(Object value) {
        StringWriter out = new StringWriter();
        try {
            new JsonEncoders(new JsonWriter(out)).write(value);
        } catch (IOException e) {
            // A StringWriter does not fail; only an encoder could.
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    @Override
    public final EncodingContext add(FieldKey key, Object value) throws IOException {
        writer.name(key.name);
        write(value);
        return this;
    }

    private void write(Object value) throws IOException {
        // The null check comes first because getClass() on null throws. The encoder lookup
        // precedes the instanceof tests, so a registered class is written as an object even if it
        // is also a Number or Collection.
        ValueEncoder objectEncoder = value == null ? null : ENCODERS.get(value.getClass());
        if (objectEncoder != null) {
            writer.beginObject();
            objectEncoder.encode(value, this);
            writer.endObject();
        } else if (value == null) {
            writer.nullValue();
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Collection) {
            writer.beginArray();
            // Elements recurse through write(), so [1, true, "x"] becomes [1,true,"x"], and
            // registered objects inside lists become nested objects.
            for (Object item : (Collection) value) {
                write(item);
            }
            writer.endArray();
        } else {
            // Strings land here too and come out quoted, as does any other object's toString().
            writer.value(value.toString());
        }
    }

    /** Writes a ReportPayload's fields. */
    public static final class ReportEncoder implements ValueEncoder {
        @Override
        public void encode(Object value, Object context) throws IOException {
            ReportPayload report = (ReportPayload) value;
            EncodingContext fields = (EncodingContext) context;
            // Fields are written in this order, and a null field is written as null under its
            // name.
            fields.add(FieldKey.of("sdkVersion"), report.sdkVersion);
            fields.add(FieldKey.of("gmpAppId"), report.gmpAppId);
            fields.add(FieldKey.of("installationUuid"), report.installationUuid);
            fields.add(FieldKey.of("ndkPayload"), report.ndkPayload);
        }
    }
}
