// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package adapters;

public class HandlerAdapter extends handlers.ValueHandler {
    public HandlerAdapter(Object p0, int p1) {
    }
    public HandlerAdapter() {
    }
}
