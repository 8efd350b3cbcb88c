/*
 * Stores events as JSON strings with a timestamp in one SQLite table and reads them back oldest
 * first. Writes and reads both go through the database field. An error thrown on either path is
 * passed to recoverCorruptDatabase, which uses dbHelper to drop and recreate the table.
 */
package app.events.storage;

import app.logging.Logger3;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import java.util.ArrayList;


import org.json.JSONObject;

import pool.PermitPool;

/**
 * Stores events as JSON text rows in minevel_event_string; every failure is logged and turned into
 * a neutral result (-1, empty array) instead of being thrown.
 */
public final class EventStore {

    public static final PermitPool permitPool = new PermitPool(6);

    public SQLiteDatabase database;

    public EventDatabaseHelper dbHelper;

    public static volatile EventStore instance;

    /**
     * Returns the row id from insert; SQLiteDatabase.insert also returns -1 on failure without
     * throwing, so -1 covers both the thrown and the unthrown failure.
     */
    public final long createEvent(JSONObject event, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("event_string", event.toString());
        values.put("timestamp", Long.valueOf(timestamp));
        try {
            SQLiteDatabase db = this.database;
            return db.insert("minevel_event_string", null, values);
        } catch (Throwable th) {
            Logger3.instance.error(th, "create event failed");
            recoverCorruptDatabase(th);
            return -1L;
        }
    }

    /**
     * Acts only on SQLiteDatabaseCorruptException; the rebuild deletes every stored event, and the
     * helper's variant decides which table onCreate recreates.
     */
    public final void recoverCorruptDatabase(Throwable e2) {
        if (e2 instanceof SQLiteDatabaseCorruptException) {
            SQLiteDatabase db = this.database;
            if (db != null) {
                try {
                    Logger3.instance.debug("trying to rebuild database");
                    EventDatabaseHelper helper = this.dbHelper;
                    db.execSQL("DROP TABLE IF EXISTS minevel_event_string");
                    helper.onCreate(db);
                } catch (Throwable th) {
                    Logger3.instance.warn(th, "database rebuild failed");
                }
            }
        }
    }

    public final String[] getAllEvents() {
        Cursor cursor;
        try {
            // The limit is passed as text; with 150 stored rows, only the 101 earliest by
            // timestamp come back.
            SQLiteDatabase db = this.database;
            // oldest first, at most 101 rows
            cursor = db.query("minevel_event_string", null, null, null, null, null, "timestamp ASC", "101");
        } catch (Throwable th) {
            Logger3.instance.error(th, "get all events failed");
            recoverCorruptDatabase(th);
            cursor = null;
        }
        if (cursor == null) {
            return new String[0];
        }
        // The cursor is closed in every outcome; an error mid-read discards rows already collected
        // and returns an empty array.
        try (Cursor rows = cursor) {
            ArrayList<String> events = new ArrayList<>();
            while (rows.moveToNext()) {
                String string = rows.getString(rows.getColumnIndexOrThrow("event_string"));
                events.add(string);
            }
            return events.toArray(new String[0]);
        } catch (Throwable th) {
            Logger3.instance.error(th, "get events from cursor failed");
            recoverCorruptDatabase(th);
            return new String[0];
        }
    }
}
