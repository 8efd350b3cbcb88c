// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package x509;

public class ExtensionList {
    public Object encoded() {
        return null;
    }
    public static Object fromObject(Object p0) {
        return null;
    }
}
