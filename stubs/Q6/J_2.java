// Skeleton stand-in for OkHttp's Response under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package Q6;

public class J_2 {
    public Headers t;
    /** The status code. */
    public int r;
    public Object G;
    public Object H;
    public Object s;

    /** Successful (2xx). */
    public boolean p() {
        return r >= 200 && r < 300;
    }

    public void close() {
    }

    /** The headers. */
    public static class Headers {
        /** Name to values. */
        public java.util.Map n() {
            return java.util.Collections.emptyMap();
        }
    }
}
