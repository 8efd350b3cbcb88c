// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package handshake;

public class SchemeEntry {
    public handshake.SignatureScheme scheme;
    public boolean unsupportedIn13;
    public Object toScheme() {
        return null;
    }
}
