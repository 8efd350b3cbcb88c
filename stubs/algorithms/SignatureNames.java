// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package algorithms;

public class SignatureNames {
    public static Object jcaName(String p0) {
        return null;
    }
}
