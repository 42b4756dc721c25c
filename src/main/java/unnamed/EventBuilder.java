/*
 * Collects the fields of an event and turns them into a BuiltEvent, after checking the required
 * ones.
 */
package unnamed;

import java.util.Map;

public final class EventBuilder {
    public Map<String, String> metadata;
    public long eventMillis;
    public long uptimeMillis;
    public String transportName;
    public EncodedPayload encodedPayload;
    public Integer code;

    /** Transport name, payload and metadata are required; the code may stay null. */
    public final BuiltEvent build() {
        // The names of missing fields are added with a leading space. If transportName and
        // metadata are null, the message is "Missing required properties: transportName metadata".
        // The two times stay 0 if they were never set.
        String missing = "";
        if (transportName == null) {
            missing += " transportName";
        }
        if (encodedPayload == null) {
            missing += " encodedPayload";
        }
        if (metadata == null) {
            missing += " metadata";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new BuiltEvent(transportName, encodedPayload, eventMillis, uptimeMillis, metadata, code);
    }
}
