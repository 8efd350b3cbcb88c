// Stand-in for a renamed Room / androidx.sqlite class as app.database and sqlitehelper use it:
// only the called members, over android.database.sqlite.
package app.database;

import android.os.Looper;

import sqlitehelper.DatabaseHelper;

/** The database a shared statement runs on: its open helper and the thread checks. */
public class DatabaseCore {
    public DatabaseHelper openHelper;
    public boolean allowMainThreadQueries;

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public void assertNotInTransaction() {
        if (openHelper != null && openHelper.getWritableDatabase().delegate.inTransaction()) {
            throw new IllegalStateException("Cannot access database in a transaction here");
        }
    }
}
