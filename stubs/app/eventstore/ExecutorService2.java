// Skeleton stand-in for a Google datatransport internal (renamed) that CallbackDispatcher calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.eventstore;

public class ExecutorService2 {
    public static String joinIds(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Object id : ids) {
            if (sb.length() > 1) sb.append(',');
            sb.append(id);
        }
        return sb.append(')').toString();
    }
    public android.database.sqlite.SQLiteDatabase db;

    public android.database.sqlite.SQLiteDatabase database() {
        return db;
    }
    public app.eventstore.QueryParams queryParams;
    /**
     * Always an empty list in this stub; the real store reads pending events from the database.
     */
    public java.util.ArrayList queryEvents(android.database.sqlite.SQLiteDatabase p0, app.transport.TransportContext p1, int p2) {
        return new java.util.ArrayList();
    }
    public void markFailed(long p0, app.reasons.RejectReason p1, String p2) {
        
    }
}
