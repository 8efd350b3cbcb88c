/*
 * Keeps a SQLite table of logged events through one EventDbHelper per process, created lazily by
 * Companion.getInstance from the application context. countSince answers how often a name was
 * logged since a time, and cleanUp trims rows older than 24 hours. Every failing query passes its
 * error to handleError, which recreates the table when the database is corrupt.
 */
package app.eventlog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import app.events.storage.EventDatabaseHelper;
import app.logging.Logger3;

/**
 * The log of tracked events (table minevel_logged_event: name, timestamp in ms, parameters), kept
 * for one day; campaign preconditions are checked against it.
 */
public final class EventDbHelper {
    public static final Companion Companion = new Companion();
    public final EventDatabaseHelper helper;
    public SQLiteDatabase database;

    private EventDbHelper(Context context) {
        this.helper = new EventDatabaseHelper(context, "minevel_logged_event", null, 1, 1);
    }

    /** Deletes the events logged before the time (ms) given as the only argument. */
    public void deleteBefore(String[] args) {
        try {
            // Only rows with a timestamp strictly below the cutoff are removed, so an event logged
            // exactly at the cutoff stays.
            int deleted = database.delete("minevel_logged_event", "timestamp < ?", args);
            Logger3.logger.debug("delete logged events: %d", deleted);
        } catch (Throwable th) {
            Logger3.logger.error(th, "delete logged events failed");
            // The error is logged and swallowed; a corruption error also rebuilds the table, so
            // later calls run against a fresh, empty table.
            handleError(th);
        }
    }

    /** Drops the events older than a day. */
    public void cleanUp() {
        // 86400000 ms is 24 hours: at now = 100000000 the cutoff passed on is 13600000.
        deleteBefore(new String[]{String.valueOf(System.currentTimeMillis() - 86400000L)});
    }

    /** How many times the event was logged since the time (ms). */
    public int countSince(String name, long since) {
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM minevel_logged_event WHERE name = ? AND timestamp >= ?",
                new String[]{name, String.valueOf(since)})) {
            // The lower bound is inclusive (timestamp >= since). No row gives 0, and any failure
            // also returns 0, so callers cannot tell an error from no events.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Throwable th) {
            Logger3.logger.error(th, "count logged events failed");
            handleError(th);
            return 0;
        }
    }

    /** Rebuilds the table when the database is corrupt; its events are lost. */
    public void handleError(Throwable th) {
        // Only a corruption error triggers a rebuild; other errors, or a null database, leave the
        // table as it is.
        if (th instanceof SQLiteDatabaseCorruptException && database != null) {
            try {
                database.execSQL("DROP TABLE IF EXISTS minevel_logged_event");
                helper.onCreate(database);
            } catch (Throwable rebuild) {
                Logger3.logger.warn(rebuild, "database rebuild failed");
            }
        }
    }

    public static final class Companion {
        private EventDbHelper instance;

        /**
         * Synchronized so that concurrent first callers share one instance; the context passed on
         * later calls is ignored.
         */
        public synchronized EventDbHelper getInstance(Context context) {
            if (instance == null) {
                instance = new EventDbHelper(context.getApplicationContext());
            }
            return instance;
        }
    }
}
