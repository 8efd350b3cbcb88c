// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package handshake;

public class SchemeMode {
    public static final SchemeMode NONE = new SchemeMode();
}
