// Skeleton stand-in for Play services' cloud-messaging Rpc under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package messaging;

public class RpcClient {
    public com.google.android.gms.tasks.Task send(android.os.Bundle request) {
        return com.google.android.gms.tasks.Task.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }
}
