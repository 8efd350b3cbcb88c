// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package jsse;

public class SignatureConstraints {
    public static final SignatureConstraints DEFAULT = new SignatureConstraints();
    public SignatureConstraints(constraints.ConstraintSource p0, String[] p1) {
    }
    public SignatureConstraints() {
    }
    public SignatureConstraints(constraints.ConstraintSource p0, boolean p1) {
    }
}
