// Skeleton stand-in for AndroidX FontsContractCompat's success-callback task under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package cards;

public class DelayedCardTask implements java.lang.Runnable {
    public DelayedCardTask(Object p0, android.graphics.Typeface p1, int p2, boolean p3) {
    }
    public DelayedCardTask() {
    }
    /**
     * Empty; AndroidX's passes the typeface on.
     */
    public void run() {
    }
}
