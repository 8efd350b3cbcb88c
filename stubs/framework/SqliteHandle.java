// Stand-in for a renamed Room / androidx.sqlite class as app.database and sqlitehelper use it:
// only the called members, over android.database.sqlite.
package framework;

import android.database.sqlite.SQLiteProgram;

/** A compiled program (query or statement) whose arguments are bound by index. */
public class SqliteHandle {
    public final SQLiteProgram delegate;

    public SqliteHandle(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }
}
