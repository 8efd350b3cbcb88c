// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package runnables;

public class IndexedTask implements java.lang.Runnable {
    public IndexedTask(Object p0, int p1, int p2) {
    }
    public IndexedTask() {
    }
    public void run() {
    }
}
