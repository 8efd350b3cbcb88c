// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package http2;

public class FrameReader {
    public boolean nextFrame(Object p0, boolean p1) {
        return false;
    }
}
