// Stand-in for a library class that SinkOutputStream calls under this renamed name: only the members the code calls.
package util;

public class ArrayUtil {
    public void writeByte(int p0) {
        
    }
    public void write(byte[] p0, int p1, int p2) {
        
    }
}
