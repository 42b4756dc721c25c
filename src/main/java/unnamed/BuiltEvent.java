/*
 * Adds no fields or behaviour: every argument goes straight to EventPayload, so it reads exactly
 * like any other payload.
 */
package unnamed;

import java.util.Map;

/** An event as EventBuilder builds it. */
public final class BuiltEvent extends EventPayload {
    public BuiltEvent(String transportName, EncodedPayload encodedPayload, long eventMillis, long uptimeMillis, Map<String, String> metadata, Integer code) {
        super(transportName, encodedPayload, eventMillis, uptimeMillis, metadata, code);
    }
}
