// Skeleton stand-in for a BouncyCastle JSSE/TLS internal class (renamed) that MultiRoleAdapter's client-credential
// selection calls: only the called members, with trivial bodies, for library code the app's jobs never run.
package handshake;

/** ProvTlsClient. */
public class ClientHandshake {
    public TlsContextAdapter contextProvider;
    public session.SessionState state;
    public String tag;
    public TlsClientContext tlsContext;
    public static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("ProvTlsClient");
    public void updateKeyTypeMap(java.util.LinkedHashMap keyTypeMap, String selectedKeyType) {
    }
    public Object getCrypto() {
        return null;
    }
}
