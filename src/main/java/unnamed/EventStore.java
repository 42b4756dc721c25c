package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONObject;

/**
 * SQLite store of events waiting for upload: one row per context (backend name and priority) in
 * transport_contexts, one per event in events. It is also the guard: a critical section is a
 * transaction.
 */
public final class EventStore extends SQLiteOpenHelper implements SyncGuard, ResourceStore {
    public EventStore(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER, uptime_ms INTEGER, payload_encoding TEXT, payload BLOB, code INTEGER, metadata TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    public final SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** The row id of the context, or null when no event was ever stored for it. */
    public static Long getContextId(SQLiteDatabase db, EventContext context) {
        Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?", new String[]{context.backendName, String.valueOf(context.priority)});
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object runCriticalSection(ValueHolder task) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = task.getValue();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public final Object runInTransaction(EventStoreQuery query) {
        return runCriticalSection(query);
    }

    /** Stores the event under its context, adding the context row on first use. */
    public final void persist(EventContext context, EventPayload event) {
        SQLiteDatabase db = getDatabase();
        Long contextId = getContextId(db, context);
        if (contextId == null) {
            ContentValues row = new ContentValues();
            row.put("backend_name", context.backendName);
            row.put("priority", context.priority);
            contextId = db.insert("transport_contexts", null, row);
        }
        ContentValues row = new ContentValues();
        row.put("context_id", contextId);
        row.put("transport_name", event.transportName);
        row.put("timestamp_ms", event.eventMillis);
        row.put("uptime_ms", event.uptimeMillis);
        row.put("payload_encoding", event.encodedPayload.encoding.name);
        row.put("payload", event.encodedPayload.bytes);
        row.put("code", event.code);
        row.put("metadata", new JSONObject(event.metadata).toString());
        db.insert("events", null, row);
    }
}
