/*
 * Wraps a lazily created SQLite helper for the pending events table and offers read, trim and
 * count operations on it. Every operation goes through openDatabase, which builds the helper once
 * under the object's monitor and returns null on any failure. Callers treat a null database as an
 * empty store: loadEvents gives an empty list, while deleteOverflowed and countEvents give 0.
 * owner and kind are only stored.
 */
package app.security2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.json.JSONObject;

import app.events.storage.EventDatabaseHelper;
import app.logging.Logger3;
import tuples.ValuePair;

/**
 * The store of sponsored-ad (RMN) events not sent yet: table events(_id, timestamp, eventInfo) in
 * minevel_rmn_events.db, opened through EventDatabaseHelper's events variant.
 */
public final class EventDatabase {
    /** Rows kept at most; older ones are deleted by deleteOverflowed. */
    public static final int MAX_EVENTS = 1000;

    public final Object owner;
    public final int kind;
    private EventDatabaseHelper helper;

    public EventDatabase(int kind) {
        this(null, kind);
    }

    public EventDatabase(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public synchronized SQLiteDatabase openDatabase(Context context) {
        try {
            if (helper == null) {
                // Built from the application context, so the helper does not hold an activity; it
                // is created once and reused by every later call.
                helper = new EventDatabaseHelper(context.getApplicationContext(), "minevel_rmn_events.db", null, 1, 2);
            }
            // Any failure here, including from getWritableDatabase, is logged and turned into a
            // null return rather than thrown.
            return helper.getWritableDatabase();
        } catch (Throwable error) {
            Logger3.logger.logError(error, "open database failed");
            return null;
        }
    }

    public SQLiteDatabase getDatabase(Context context) {
        return openDatabase(context);
    }

    /** Every stored event, oldest first, as (row id, event JSON). */
    public ArrayList<ValuePair> loadEvents(Context context) {
        ArrayList<ValuePair> events = new ArrayList<>();
        SQLiteDatabase database = openDatabase(context);
        if (database == null) {
            return events;
        }
        // try-with-resources closes the cursor even if reading throws, and rows come back in
        // ascending _id order.
        try (Cursor cursor = database.query("events", new String[]{"_id", "eventInfo"}, null, null, null, null, "_id ASC")) {
            while (cursor.moveToNext()) {
                try {
                    // A row whose eventInfo is not valid JSON is logged with its id and skipped,
                    // so the list can be shorter than the row count.
                    events.add(new ValuePair(cursor.getLong(0), new JSONObject(cursor.getString(1))));
                } catch (Throwable error) {
                    Logger3.logger.logError(error, "parse event failed: %d", cursor.getLong(0));
                }
            }
        }
        return events;
    }

    public ArrayList<ValuePair> loadUnsentEvents(Context context) {
        return loadEvents(context);
    }

    /** Deletes the oldest rows beyond MAX_EVENTS and returns how many went. */
    public int deleteOverflowed(Context context) {
        SQLiteDatabase database = openDatabase(context);
        if (database == null) {
            return 0;
        }
        // Keeps the MAX_EVENTS rows with the highest _id and deletes the rest; e.g. with 1005 rows
        // numbered 1 to 1005, the subquery keeps 6 to 1005, so 5 rows go.
        return database.delete("events", "_id NOT IN (SELECT _id FROM events ORDER BY _id DESC LIMIT ?)", new String[]{String.valueOf(MAX_EVENTS)});
    }

    public int countEvents(Context context) {
        SQLiteDatabase database = openDatabase(context);
        // queryNumEntries returns a long, which is narrowed to int here.
        return database == null ? 0 : (int) android.database.DatabaseUtils.queryNumEntries(database, "events");
    }
}
