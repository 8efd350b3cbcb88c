// Stand-in for a library class that SinkOutputStream calls under this renamed name: only the members the code calls.
package bytes;

public class ByteAccumulator {
    public void append(int p0, int p1, byte[] p2) {
        
    }
}
