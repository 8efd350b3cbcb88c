// Stand-in for OkHttp's OkHttpClient under an obfuscated name: hands on to the real okhttp3.OkHttpClient, built with
// the builder's cache.
package Q6;

public class D_2 {
    public final okhttp3.OkHttpClient client;

    public D_2(C_2 builder) {
        okhttp3.OkHttpClient.Builder real = new okhttp3.OkHttpClient.Builder();
        if (builder.k != null) {
            real.cache(builder.k.cache);
        }
        client = real.build();
    }
}
