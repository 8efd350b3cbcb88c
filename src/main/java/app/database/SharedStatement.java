/*
 * Lends out a compiled statement for the query that a subclass supplies through createQuery,
 * compiling it once against the writable database and caching it. acquireStatement and
 * releaseStatement must be called in pairs: the inUse flag marks the cached statement as taken,
 * and only releasing that same object clears the flag. Callers that find it taken get a freshly
 * compiled, uncached statement instead of waiting.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import framework.CompiledStatement;

public abstract class SharedStatement {
    public volatile CompiledStatement cachedStatement;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public final DatabaseCore database;

    public SharedStatement(DatabaseCore hVar) {
        this.database = hVar;
    }

    public final CompiledStatement acquireStatement() {
        this.database.assertNotMainThread();
        // the cached statement is handed out to one user at a time; others get a fresh one
        if (this.inUse.compareAndSet(false, true)) {
            // The cached statement is compiled lazily on its first exclusive use and reused on
            // every later one.
            if (this.cachedStatement == null) {
                String query = createQuery();
                DatabaseCore db = this.database;
                db.assertNotMainThread();
                db.assertNotInTransaction();
                this.cachedStatement = new CompiledStatement(((SQLiteDatabase) db.openHelper.getWritableDatabase().delegate).compileStatement(query));
            }
            return this.cachedStatement;
        }
        String query2 = createQuery();
        DatabaseCore db2 = this.database;
        db2.assertNotMainThread();
        db2.assertNotInTransaction();
        return new CompiledStatement(((SQLiteDatabase) db2.openHelper.getWritableDatabase().delegate).compileStatement(query2));
    }

    public abstract String createQuery();

    public final void releaseStatement(CompiledStatement statement) {
        // Releasing an uncached statement leaves the flag untouched, so it cannot free the cached
        // one by mistake.
        if (statement == this.cachedStatement) {
            this.inUse.set(false);
        }
    }
}
