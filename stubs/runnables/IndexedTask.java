// Skeleton stand-in for AndroidX FontsContractCompat's failure-callback task under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package runnables;

public class IndexedTask implements java.lang.Runnable {
    public IndexedTask(Object p0, int p1, int p2) {
    }
    public IndexedTask() {
    }
    /**
     * Does nothing here, whereas the library's task reports the failure to its callback.
     */
    public void run() {
    }
}
