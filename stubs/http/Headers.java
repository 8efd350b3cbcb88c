// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package http;

public class Headers {
    public Object newBuilder() {
        return null;
    }
    public Object size() {
        return null;
    }
    public Object iterator() {
        return null;
    }
}
