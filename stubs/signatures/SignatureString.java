// Skeleton stand-in for kotlin-reflect's signature string under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package signatures;

public class SignatureString {
    public SignatureString(String p0) {
    }
    public SignatureString() {
    }
}
