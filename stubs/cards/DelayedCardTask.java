// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package cards;

public class DelayedCardTask implements java.lang.Runnable {
    public DelayedCardTask(Object p0, android.graphics.Typeface p1, int p2, boolean p3) {
    }
    public DelayedCardTask() {
    }
    public void run() {
    }
}
