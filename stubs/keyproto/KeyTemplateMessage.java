// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package keyproto;

public class KeyTemplateMessage {
    public static Object newBuilder() {
        return null;
    }
    public static void setTypeUrl(keyproto.KeyTemplateMessage p0, String p1) {
        
    }
    public static void setOutputPrefix(keyproto.KeyTemplateMessage p0, keyproto.PrefixType p1) {
        
    }
    public Object getOutputPrefix() {
        return null;
    }
    public static void setValue(keyproto.KeyTemplateMessage p0, Object p1) {
        
    }
}
