// Skeleton stand-in for an SDK error enum (n: its message) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package J0;

public enum I_2 {
    ;
    public String n;
}
