// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package deferred;

public class DeferredTask {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
