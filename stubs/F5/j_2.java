// Skeleton stand-in for kotlin-reflect's primitive/collection name pairs under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package F5;

public enum j_2 {
    ;
    public h6.e n;
    public h6.e o;
}
