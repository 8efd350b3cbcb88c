/*
 * A reusable holder for a SQL string and its bound arguments, recycled through a static pool keyed
 * by capacity. obtain takes the smallest pooled instance whose capacity covers the requested
 * argument count, or builds a new one. Callers fill slots with the bind methods, onCreate copies
 * each slot's type and value into a SqliteHandle, and releaseStatement returns the instance to the
 * pool. Slots are 1-based to match SQLite parameter indexes, so every array has capacity plus one
 * entries and slot 0 goes unused.
 */
package app.database;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import framework.SqliteHandle;
import sqlitehelper.Callback;

public final class ParameterizedStatement implements Callback, Closeable {
    /**
     * Because the pool is keyed by capacity, two released instances of equal capacity collapse
     * into one entry, with the later put replacing the earlier.
     */
    public static final TreeMap statementPool = new TreeMap();
    public volatile String sql;
    public final int capacity;
    public final int[] bindTypes;
    public final long[] longArgs;
    public final double[] doubleArgs;
    public final String[] stringArgs;
    public final byte[][] blobArgs;
    /**
     * The number of slots the current query uses. On a reused instance it may be below capacity,
     * and onCreate binds only slots 1 through bindCount.
     */
    public int bindCount;

    public ParameterizedStatement(int i2) {
        this.capacity = i2;
        int i3 = i2 + 1;
        this.bindTypes = new int[i3];
        this.longArgs = new long[i3];
        this.doubleArgs = new double[i3];
        this.stringArgs = new String[i3];
        this.blobArgs = new byte[i3][];
    }

    public static ParameterizedStatement obtain(int bindCount, String query) {
        Map.Entry ceilingEntry;
        TreeMap treeMap = statementPool;
        synchronized (treeMap) {
            // reuse the smallest pooled statement that has room for all arguments
            ceilingEntry = treeMap.ceilingEntry(Integer.valueOf(bindCount));
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
            }
        }
        ParameterizedStatement statement;
        if (ceilingEntry != null) {
            statement = (ParameterizedStatement) ceilingEntry.getValue();
            // The slot arrays keep whatever the previous user bound, so every slot from 1 to
            // bindCount needs a fresh bind before onCreate reads it.
            statement.sql = query;
            statement.bindCount = bindCount;
            return statement;
        }
        statement = new ParameterizedStatement(bindCount);
        statement.sql = query;
        statement.bindCount = bindCount;
        return statement;
    }

    @Override
    public final String getName() {
        return sql;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onCreate(SqliteHandle frameworkSQLiteStatement) {
        // bind types: 1 null, 2 long, 3 double, 4 string, 5 blob
        for (int i2 = 1; i2 <= this.bindCount; i2++) {
            // A type of 0, meaning the slot was never bound since construction, matches no branch
            // and leaves that parameter unbound.
            int i3 = this.bindTypes[i2];
            if (i3 == 1) {
                frameworkSQLiteStatement.bindNull(i2);
            } else if (i3 == 2) {
                frameworkSQLiteStatement.bindLong(i2, this.longArgs[i2]);
            } else if (i3 == 3) {
                ((SQLiteProgram) frameworkSQLiteStatement.delegate).bindDouble(i2, this.doubleArgs[i2]);
            } else if (i3 == 4) {
                frameworkSQLiteStatement.bindString(i2, this.stringArgs[i2]);
            } else if (i3 == 5) {
                frameworkSQLiteStatement.bindBlob(i2, this.blobArgs[i2]);
            }
        }
    }

    public final void bindLong(int i2, long j2) {
        this.bindTypes[i2] = 2;
        this.longArgs[i2] = j2;
    }

    /**
     * Only the type changes; any old value stays in the value arrays, but onCreate ignores it.
     */
    public final void bindNull(int i2) {
        this.bindTypes[i2] = 1;
    }

    public final void bindString(int i2, String str) {
        this.bindTypes[i2] = 4;
        this.stringArgs[i2] = str;
    }

    public final void releaseStatement() {
        TreeMap treeMap = statementPool;
        synchronized (treeMap) {
            treeMap.put(Integer.valueOf(this.capacity), this);
            // once the pool grows past 15 entries, drop the largest ones until 10 remain
            if (treeMap.size() > 15) {
                // For example, if the put brings the pool to 16 entries, size is 6, so the six
                // highest capacities are removed and 10 remain; the instance just released can be
                // one of them.
                int size = treeMap.size() - 10;
                Iterator it2 = treeMap.descendingKeySet().iterator();
                while (true) {
                    int i2 = size - 1;
                    if (size <= 0) {
                        break;
                    }
                    it2.next();
                    it2.remove();
                    size = i2;
                }
            }
        }
    }
}
