// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package handshake;

public class ScopeFactory {
    public static Object forTypes(String p0, Object p1) {
        return null;
    }
}
