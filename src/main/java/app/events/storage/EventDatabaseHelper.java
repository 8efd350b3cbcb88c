/*
 * Creates, upgrades and downgrades the SQLite schema for one of three event tables, chosen by the
 * variant given to the constructor. SQLiteOpenHelper calls onCreate for a new database, and calls
 * onUpgrade or onDowngrade when the stored version differs from the requested one. Both of those
 * drop the variant's table and call onCreate again, so no rows survive a version change. Variants
 * 0 and 1 let SQL errors reach the caller, while the default variant skips a null database.
 */
package app.events.storage;

import app.logging.Logger3;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


public final class EventDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Selects which table set onCreate, onUpgrade and onDowngrade handle: 0 for
     * minevel_event_string, 1 for minevel_logged_event, any other value for events.
     */
    public final int variant;

    /**
     * The version goes to SQLiteOpenHelper, which compares it with the stored version to pick
     * onUpgrade or onDowngrade; variant stays fixed for the helper's lifetime.
     */
    public EventDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version, int variant) {
        super(context, name, cursorFactory, version);
        this.variant = variant;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        int helperVariant = this.variant;
        switch (helperVariant) {
            case 0:
                // CREATE TABLE here has no IF NOT EXISTS, so running it while the table exists
                // throws; the version-change paths drop the table first for that reason.
                db.execSQL("\n    CREATE TABLE minevel_event_string (\n        _id INTEGER PRIMARY KEY,\n        event_string TEXT NOT NULL,\n        timestamp INTEGER NOT NULL\n    )\n");
                db.execSQL("\n    CREATE INDEX IF NOT EXISTS idx_timestamp\n    ON minevel_event_string (timestamp)\n");
                return;
            case 1:
                db.execSQL("\n    CREATE TABLE minevel_logged_event (\n        _id INTEGER PRIMARY KEY,\n        name TEXT NOT NULL,\n        timestamp INTEGER NOT NULL,\n        parameters TEXT\n    )\n");
                db.execSQL("\n    CREATE INDEX IF NOT EXISTS idx_timestamp\n    ON minevel_logged_event (timestamp)\n");
                return;
            default:
                // Unlike variants 0 and 1, errors here are logged and swallowed, so a failed
                // creation leaves no events table and the caller is not told.
                try {
                    Logger3.instance.debug("onCreate: %s, %d", "minevel_rmn_events.db", 1);
                    if (db != null) {
                        db.execSQL("CREATE TABLE events (\n    _id INTEGER PRIMARY KEY,\n    timestamp INTEGER NOT NULL,\n    eventInfo TEXT\n)");
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    Logger3.instance.error(th, "create events table failed");
                    return;
                }
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int helperVariant = this.variant;
        switch (helperVariant) {
            case 0:
                // Same handling as onUpgrade: rows are discarded whichever way the version moved.
                db.execSQL("DROP TABLE IF EXISTS minevel_event_string");
                onCreate(db);
                return;
            case 1:
                db.execSQL("DROP TABLE IF EXISTS minevel_logged_event");
                onCreate(db);
                return;
            default:
                Logger3.instance.debug("onDowngrade");
                if (db != null) {
                    try {
                        db.execSQL("DROP TABLE IF EXISTS events");
                    } catch (Throwable th) {
                        Logger3.instance.error(th, "drop event table failed");
                    }
                }
                // onCreate runs even when the drop fails; if the table still exists, its CREATE
                // TABLE then throws and is logged inside onCreate.
                onCreate(db);
                return;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int helperVariant = this.variant;
        switch (helperVariant) {
            case 0:
                // oldVersion and newVersion are ignored: any change, such as 1 to 2, drops the
                // table with its rows and rebuilds it empty.
                db.execSQL("DROP TABLE IF EXISTS minevel_event_string");
                onCreate(db);
                return;
            case 1:
                db.execSQL("DROP TABLE IF EXISTS minevel_logged_event");
                onCreate(db);
                return;
            default:
                Logger3.instance.debug("onUpgrade");
                if (db != null) {
                    try {
                        db.execSQL("DROP TABLE IF EXISTS events");
                    } catch (Throwable th) {
                        Logger3.instance.error(th, "drop event table failed");
                    }
                }
                onCreate(db);
                return;
        }
    }
}
