/*
 * An immutable record of one stored event. EventStore.persist turns it into an events row, and
 * EventStoreQuery builds it back from that row.
 */
package unnamed;

import java.util.Map;

/** An event ready to store: transport name, encoded payload, both timestamps, metadata and code. */
public class EventPayload {
    public final String transportName;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    /**
     * Stored as JSON object text, and read back as a map of string to string.
     */
    public final Map<String, String> metadata;
    /**
     * Null means the event has no code. A SQL NULL in the code column comes back as null, not 0.
     */
    public final Integer code;

    public EventPayload(String transportName, EncodedPayload encodedPayload, long eventMillis, long uptimeMillis, Map<String, String> metadata, Integer code) {
        this.transportName = transportName;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
        this.code = code;
    }
}
