// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package tlscore;

public class TlsUtil {
    public static Object readOpaque16(java.io.ByteArrayInputStream p0) {
        return null;
    }
    public static Object readNonEmptyOpaque16(java.io.ByteArrayInputStream p0) {
        return null;
    }
    public static Object readAsn1(byte[] p0) {
        return null;
    }
    public static void requireDerEncoding(Object p0, byte[] p1) {
        
    }
    public static Object readUint16(java.io.ByteArrayInputStream p0) {
        return null;
    }
    public static boolean isValidUint16(int p0) {
        return false;
    }
    public static void writeOpaque16(java.io.ByteArrayOutputStream p0, byte[] p1) {
        
    }
    public static void checkUint16(int p0) {
        
    }
    public static void writeUint16(java.io.ByteArrayOutputStream p0, int p1) {
        
    }
    public static Object readFully(java.io.ByteArrayInputStream p0, Object p1) {
        return null;
    }
}
