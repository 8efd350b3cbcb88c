// Stand-in for OkHttp's Cache under an obfuscated name: hands on to the real okhttp3.Cache.
package Q6;

public class h {
    public final okhttp3.Cache cache;

    public h(java.io.File directory, long maxSize) {
        cache = new okhttp3.Cache(directory, maxSize);
    }
}
