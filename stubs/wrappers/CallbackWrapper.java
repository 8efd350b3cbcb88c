// Skeleton stand-in for a network-stack internal (renamed) that CallbackAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package wrappers;

public class CallbackWrapper extends callbacks.Callback {
    public CallbackWrapper(Object p0, int p1) {
    }
    public CallbackWrapper() {
    }
}
