// Skeleton stand-in for a network-stack internal (renamed) that CallbackAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package adapters;

public class HandlerAdapter extends handlers.ValueHandler {
    public HandlerAdapter(Object p0, int p1) {
    }
    public HandlerAdapter() {
    }
}
