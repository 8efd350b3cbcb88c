// Stand-in for the BouncyCastle TlsStreamVerifier, called under this renamed name.
package tlscrypto;

public interface StreamVerifier {
    Object getSessionKey();
    boolean verifySignature() throws tlscore.AlertException;
}
