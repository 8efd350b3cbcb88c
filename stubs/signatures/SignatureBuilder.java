// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package signatures;

public class SignatureBuilder {
    public static String computeSignature(Object function) {
        return null;
    }
}
