// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package collections;

public class ArrayUtils {
    // CryptoManager: BouncyCastle's ECUtil.getAlgorithmParameters (EC parameters for a curve, or null
    // when the JCA has none) and kotlin's CollectionsKt.throwIndexOverflow.
    public static java.security.AlgorithmParameters ecParameters(Object crypto, java.security.spec.ECGenParameterSpec spec) {
        try {
            java.security.AlgorithmParameters params = java.security.AlgorithmParameters.getInstance("EC");
            params.init(spec);
            return params.getParameterSpec(java.security.spec.ECParameterSpec.class) != null ? params : null;
        } catch (Exception e) {
            return null;
        }
    }
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
