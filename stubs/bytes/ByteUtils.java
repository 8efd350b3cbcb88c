// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package bytes;

public class ByteUtils {
    public static void concat(byte[][] p0) {
        
    }
}
