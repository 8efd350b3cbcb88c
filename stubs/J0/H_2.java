// Skeleton stand-in for an SDK listener (dismissed, shown, error) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package J0;

public interface H_2 {
    void e();

    void c();

    void g(A5.a_2 error);

    void z(J0.I_2 error, java.util.Map parameter);
}
