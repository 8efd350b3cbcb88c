// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package handshake;

public class TlsContextAdapter {
    public Object signatureSchemes() {
        return null;
    }
    public Object chooseCredentials(String[] p0, javax.security.auth.x500.X500Principal[] p1) {
        return null;
    }
}
