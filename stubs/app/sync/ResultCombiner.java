// Stand-in for the datatransport SynchronizationGuard.CriticalSection, called under this renamed name.
package app.sync;

public interface ResultCombiner {
    Object runBatch();
}
