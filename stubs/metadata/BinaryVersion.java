// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package metadata;

public class BinaryVersion {
    public Object major;
    public Object minor;
    public Object patch;
    public Object isAtLeast(Object p0, Object p1, Object p2) {
        return null;
    }
}
