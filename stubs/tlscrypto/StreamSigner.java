// Stand-in for the BouncyCastle TlsStreamSigner, called under this renamed name.
package tlscrypto;

public interface StreamSigner {
    java.io.OutputStream getOutputStream();
    byte[] sign2() throws tlscore.AlertException;
}
