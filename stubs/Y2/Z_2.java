// Stand-in for GA measurement's worker (obfuscated Y2.Z_2): i1 runs a task on it.
package Y2;

public class Z_2 {
    public void i1(Runnable task) {
        // Runs the task inline rather than queuing it on a worker thread.
        task.run();
    }
}
