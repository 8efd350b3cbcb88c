// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package handshake;

public class ClientHandshake {
    public handshake.TlsContextAdapter contextProvider;
    public session.SessionState state;
    public String tag;
    public Object tlsContext;
    public static final java.util.logging.Logger LOG = null;
    public void updateKeyTypeMap(java.util.LinkedHashMap p0, String p1) {
        
    }
    public Object getCrypto() {
        return null;
    }
}
