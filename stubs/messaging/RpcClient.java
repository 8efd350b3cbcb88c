// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package messaging;

public class RpcClient {
    public Object send(android.os.Bundle p0) {
        return null;
    }
}
