// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package metadata;

public class ProtoFlags {
    public static final ProtoFlags IS_CONST = new ProtoFlags();
    public Object get(Object p0) {
        return null;
    }
}
