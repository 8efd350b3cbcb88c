// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package http2;

public class Http2Session {
    public void close(int p0, int p1, java.io.IOException p2) {
        
    }
}
