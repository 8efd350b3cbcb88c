// Stand-in for Google datatransport's SynchronizationGuard (renamed): runs the critical section.
package app.executors;

public class ExecutorService2 {
    public void runGuarded(Runnable section) {
        // Runs the section straight away, with none of the database transaction that the real
        // guard opens around it.
        section.run();
    }
}
