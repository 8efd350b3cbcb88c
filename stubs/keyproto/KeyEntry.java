// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package keyproto;

public class KeyEntry {
    public Object getKeyId() {
        return null;
    }
    public static Object newBuilder() {
        return null;
    }
    public static void setKeyData(keyproto.KeyEntry p0, keyproto.KeyDataMessage p1) {
        
    }
    public static void setKeyId(keyproto.KeyEntry p0, int p1) {
        
    }
    public static void enable(keyproto.KeyEntry p0) {
        
    }
    public static void setOutputPrefix(keyproto.KeyEntry p0, keyproto.PrefixType p1) {
        
    }
}
