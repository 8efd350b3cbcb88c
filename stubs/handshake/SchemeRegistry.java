// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package handshake;

public class SchemeRegistry {
    public Object resolve(java.util.Vector p0) {
        return null;
    }
    public Object mode;
}
