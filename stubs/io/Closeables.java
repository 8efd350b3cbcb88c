// Skeleton stand-in for OkHttp's closeQuietly under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package io;

public class Closeables {
    /**
     * Closes nothing, unlike OkHttp's closeQuietly.
     */
    public static void closeQuietly(http2.FrameReader p0) {
        
    }
}
