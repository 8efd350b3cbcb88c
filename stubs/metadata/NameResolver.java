// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package metadata;

public class NameResolver {
    public Object getString(Object p0) {
        return null;
    }
}
