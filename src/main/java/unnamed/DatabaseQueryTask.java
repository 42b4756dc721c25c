/*
 * Answers one of two event-store questions for a single EventContext when getValue is called. Mode
 * 0 returns a Boolean telling whether any events row belongs to the context. Any other mode
 * returns the Iterable produced by running an EventStoreQuery built with 4 through the store's
 * runInTransaction.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseQueryTask implements ValueHolder {
  public final EventContext context;
  public final int mode;
  public final EventStoreClient client;

  public DatabaseQueryTask(EventStoreClient client, EventContext context, int mode) {
    this.mode = mode;
    this.client = client;
    this.context = context;
  }

  @Override
  public final Object getValue() {
    switch (mode) {
      case 0:
        EventStore store = client.store;
        SQLiteDatabase db = store.getDatabase();
        db.beginTransaction();
        try {
          Long contextId = EventStore.getContextId(db, context);
          Boolean hasEvents;
          // An unknown context has no id and so cannot have events; the LIMIT 1 query only tests
          // existence, and moveToNext is true when a row came back.
          if (contextId == null) {
            hasEvents = false;
          } else {
            Cursor cursor = store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
            try {
              hasEvents = cursor.moveToNext();
            } finally {
              cursor.close();
            }
          }
          // Marked successful just before returning; if anything above throws, endTransaction in
          // the finally block rolls the transaction back.
          db.setTransactionSuccessful();
          return hasEvents;
        } finally {
          db.endTransaction();
        }
      default:
        EventStore eventStore = this.client.store;
        eventStore.getClass();
        return (Iterable) eventStore.runInTransaction(new EventStoreQuery(4, eventStore, this.context));
    }
  }
}
