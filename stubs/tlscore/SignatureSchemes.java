// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package tlscore;

public class SignatureSchemes {
    public static Object from(short p0, short p1) {
        return null;
    }
    public static Object cryptoHashAlgorithm(int p0) {
        return null;
    }
}
