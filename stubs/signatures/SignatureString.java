// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package signatures;

public class SignatureString {
    public SignatureString(String p0) {
    }
    public SignatureString() {
    }
}
