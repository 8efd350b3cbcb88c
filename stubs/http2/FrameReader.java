// Skeleton stand-in for OkHttp's Http2Reader under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package http2;

public class FrameReader {
    public boolean nextFrame(Object p0, boolean p1) {
        return false;
    }
}
