/*
 * Reads every event stored for one context. EventStore.runInTransaction runs getValue inside a
 * database transaction. getValue looks up the context's row id, selects the matching events rows
 * in insertion order, and rebuilds each row as an EventPayload.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** Mode 4 (the only one used): the events stored for the context, oldest first. */
public final class EventStoreQuery implements ValueHolder {
    public final int mode;
    public final EventStore store;
    public final EventContext context;

    public EventStoreQuery(int mode, EventStore store, EventContext context) {
        this.mode = mode;
        this.store = store;
        this.context = context;
    }

    @Override
    public final Object getValue() {
        SQLiteDatabase db = store.getDatabase();
        ArrayList<EventPayload> events = new ArrayList<EventPayload>();
        Long contextId = EventStore.getContextId(db, context);
        // With no transport_contexts row, nothing was ever stored for the context, so the empty
        // list is returned without querying events.
        if (contextId == null) {
            return events;
        }
        // ORDER BY _id returns the rows in insertion order. The column indices read below (0 to 6)
        // follow this SELECT list.
        Cursor cursor = db.rawQuery("SELECT transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code, metadata FROM events WHERE context_id = ? ORDER BY _id", new String[]{contextId.toString()});
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> metadata = new HashMap<String, String>();
                // The metadata column holds the JSON text written by persist. Each value is read
                // back with getString.
                JSONObject json = new JSONObject(cursor.getString(6));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    metadata.put(key, json.getString(key));
                }
                // The encoding is rebuilt from its stored name. Encoding compares by name, so the
                // result equals the encoding that was stored.
                EncodedPayload payload = new EncodedPayload(Encoding.of(cursor.getString(3)), cursor.getBlob(4));
                // isNull is checked first because getInt would turn a SQL NULL into 0.
                Integer code = cursor.isNull(5) ? null : cursor.getInt(5);
                events.add(new EventPayload(cursor.getString(0), payload, cursor.getLong(1), cursor.getLong(2), metadata, code));
            }
        } catch (JSONException e) {
            // Malformed metadata JSON stops the whole read. The finally block still closes the
            // cursor.
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return events;
    }
}
