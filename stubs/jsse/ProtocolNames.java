// Skeleton stand-in for BouncyCastle JSSE's protocol names under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package jsse;

public class ProtocolNames {
    public static final ProtocolNames BY_NAME = new ProtocolNames();
    public Object get(String p0) {
        return null;
    }
}
