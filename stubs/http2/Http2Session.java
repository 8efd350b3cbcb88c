// Skeleton stand-in for OkHttp's Http2Connection under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package http2;

public class Http2Session {
    public void close(int p0, int p1, java.io.IOException p2) {
        
    }
}
