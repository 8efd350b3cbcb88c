// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package algorithms;

public class AlgorithmNames {
    public static Object signatureDigestName(String p0) {
        return null;
    }
    public static Object pssSpec(int p0, String p1) {
        return null;
    }
}
