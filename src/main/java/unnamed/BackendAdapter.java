package unnamed;

import android.os.Build;

import java.util.HashMap;

/**
 * Stand-in for a transport backend (the services that would receive the events can't be had): it
 * only decorates events with the device data a backend adds before they are stored.
 */
public final class BackendAdapter implements BackendFactory {
    public final EventPayload prepare(EventPayload event) {
        HashMap<String, String> metadata = new HashMap<String, String>(event.metadata);
        metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", Build.MODEL);
        metadata.put("manufacturer", Build.MANUFACTURER);
        return new EventPayload(event.transportName, event.encodedPayload, event.eventMillis, event.uptimeMillis, metadata, event.code);
    }
}
