// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package dh;

public class DhParameterSpec {
    public DhParameterSpec(Object p0, Object p1, Object p2) {
    }
    public DhParameterSpec() {
    }
}
