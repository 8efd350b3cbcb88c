// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package x509;

public class PublicKeyInfo {
    public static Object fromEncoding(byte[] p0) {
        return null;
    }
}
