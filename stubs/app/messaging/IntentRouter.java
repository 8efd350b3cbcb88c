// Skeleton stand-in for a Firebase Messaging internal (renamed) that CallbackDispatcher calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.messaging;

public class IntentRouter {
    public static com.google.android.gms.tasks.Task route(android.content.Context p0, android.content.Intent p1) {
        return null;
    }
    public Object pending;
}
