// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package members;

public class SignatureEntry {
    public SignatureEntry(Object p0, signatures.SignatureString p1) {
    }
    public SignatureEntry() {
    }
}
