// Skeleton stand-in for a trim-memory callback (level; low memory) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package H2;

public interface b_2 {
    void a(int level);

    void b();
}
