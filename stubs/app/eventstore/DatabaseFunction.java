// Stand-in for the datatransport SQLiteEventStore.Function (SQLiteDatabase -> result), called under this renamed name.
package app.eventstore;

public interface DatabaseFunction {
    Object apply(Object db);
}
