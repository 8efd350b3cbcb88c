// Skeleton stand-in for Picasso's executor holder under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package S4;

public class z_2 {
    public static g7.j_2 a;
}
