// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package binary;

public class MemberSignature {
    public MemberSignature(String p0) {
    }
    public MemberSignature() {
    }
    public Object value;
}
