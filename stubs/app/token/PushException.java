// Stand-in for a renamed library class (BouncyCastle TLS / Facebook SDK / kotlin-reflect / Play
// services) as app.reporting2.ReportHelper calls it: only the called members.
package app.token;

public class PushException extends RuntimeException {
    public PushException(String message) {
        super(message);
    }
}
