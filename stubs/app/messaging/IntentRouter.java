// Stand-in for a library class that CallbackDispatcher calls under this renamed name: only the members the code calls.
package app.messaging;

public class IntentRouter {
    public static tasks.Task route(android.content.Context p0, android.content.Intent p1) {
        return null;
    }
    public Object pending;
}
