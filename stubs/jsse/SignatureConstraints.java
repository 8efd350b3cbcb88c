// Skeleton stand-in for BouncyCastle JSSE's ProvAlgorithmConstraints under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package jsse;

public class SignatureConstraints extends constraints.ConstraintSource {
    public static final SignatureConstraints DEFAULT = new SignatureConstraints();

    /**
     * Stores no arguments, unlike BouncyCastle's, which applies them.
     */
    public SignatureConstraints(constraints.ConstraintSource constraints, String[] supportedSignatureAlgorithms) {
    }

    public SignatureConstraints() {
    }

    public SignatureConstraints(constraints.ConstraintSource constraints, boolean enableX509Constraints) {
    }
}
