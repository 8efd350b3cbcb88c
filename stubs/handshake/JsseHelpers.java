// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package handshake;

public class JsseHelpers {
    public static void describeSchemes(String p0, java.util.List p1) {
        
    }
    public static Object toPrincipals(java.util.Vector p0) {
        return null;
    }
    public static boolean strictMode;
    public static Object getKeyAlgorithm(Object p0) {
        return null;
    }
    public static Object createCredentials13(Object p0, Object p1, keymanager.SelectedCredentials p2, Object p3, byte[] p4) {
        return null;
    }
    public static Object createCredentials(Object p0, Object p1, keymanager.SelectedCredentials p2, Object p3) {
        return null;
    }
}
