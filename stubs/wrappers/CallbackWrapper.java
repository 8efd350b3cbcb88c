// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package wrappers;

public class CallbackWrapper extends callbacks.Callback {
    public CallbackWrapper(Object p0, int p1) {
    }
    public CallbackWrapper() {
    }
}
