// Skeleton stand-in for kotlin-reflect's member signature under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package members;

public class SignatureEntry {
    public SignatureEntry(Object p0, signatures.SignatureString p1) {
    }
    public SignatureEntry() {
    }
}
