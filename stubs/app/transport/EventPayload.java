// Stand-in for the datatransport EventInternal, which the code calls under this renamed name.
// Skeleton of library internals the app's jobs never run: get() = toBuilder(), whose Builder R8
// merged into the app's CryptoManager (which a stand-in cannot name, so it is typed Object).
package app.transport;

public class EventPayload {
    public Object builder;

    public Object get() {
        return builder;
    }
}
