// Stand-in for the datatransport TransportContext, which the code calls under this renamed name:
// backend name, extras and priority; builder() gives its Builder (androidx.biometric.e, merged).
package app.transport;

public class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final app.priority.Priority priority;

    public TransportContext(String backendName, byte[] extras, app.priority.Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static androidx.biometric.e builder() {
        androidx.biometric.e builder = new androidx.biometric.e();
        builder.q = app.priority.Priority.DEFAULT;
        return builder;
    }
}
