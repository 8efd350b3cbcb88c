// Stand-in for OkHttp's OkHttpClient.Builder under an obfuscated name: the disk cache (k) that Q6.D_2 hands on to
// the real OkHttpClient.
package Q6;

public class C_2 {
    public h k;
}
