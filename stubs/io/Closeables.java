// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package io;

public class Closeables {
    public static void closeQuietly(http2.FrameReader p0) {
        
    }
}
