// Skeleton stand-in for kotlin's Function0 (invoke) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package t5;

public interface a_2 {
    Object D();
}
