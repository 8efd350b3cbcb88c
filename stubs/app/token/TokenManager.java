// Stand-in for a renamed library class (BouncyCastle TLS / Facebook SDK / kotlin-reflect / Play
// services) as app.reporting2.ReportHelper calls it: only the called members.
// No Facebook login in this app: there is no current token until one is set.
package app.token;

public class TokenManager {
    public static final Holder shared = new Holder();
    public AccessToken currentToken;

    /** The shared manager. */
    public static final class Holder {
        private final TokenManager manager = new TokenManager();

        public TokenManager instance() {
            return manager;
        }
    }
}
