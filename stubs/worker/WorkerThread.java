package worker;

/**
 * Stands in for the library's worker-pool thread type: a plain thread running the given task.
 */
public class WorkerThread extends Thread {
    public WorkerThread(Runnable runnable) {
        super(runnable);
    }
}
