// Skeleton stand-in for OkHttp's Callback under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package Q6;

public interface k_2 {
    void J(U6.i_2 call, Q6.J_2 response);

    void j(U6.i_2 call, java.io.IOException e);
}
