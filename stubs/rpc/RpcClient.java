// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package rpc;

public class RpcClient {
    public Object send(android.os.Bundle p0) {
        return null;
    }
    public static int counter;
    public RpcClient(android.content.Context p0) {
    }
    public RpcClient() {
    }
}
