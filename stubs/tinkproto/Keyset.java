// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package tinkproto;

public class Keyset {
    public Object f(int p0) {
        return null;
    }
    public Object keyCount() {
        return null;
    }
    public static Object newBuilder() {
        return null;
    }
    public static void addKey(tinkproto.Keyset p0, tinkproto.KeysetKey p1) {
        
    }
    public Object key(int p0) {
        return null;
    }
    public static void setPrimaryKeyId(tinkproto.Keyset p0, int p1) {
        
    }
    public Object c() {
        return null;
    }
    public static Object parseFrom(Object p0, Object p1) {
        return null;
    }
}
