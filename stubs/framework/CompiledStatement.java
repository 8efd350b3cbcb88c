// Stand-in for a renamed Room / androidx.sqlite class as app.database and sqlitehelper use it:
// only the called members, over android.database.sqlite.
package framework;

import android.database.sqlite.SQLiteStatement;

public class CompiledStatement extends SqliteHandle {
    public final SQLiteStatement statement;

    public CompiledStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
