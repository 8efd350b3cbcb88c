// Skeleton stand-in for kotlin-reflect's Java class resolver under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package H5;

public class o_2 {
    public V5.j_2 f(I5.e classDescriptor) {
        return null;
    }
}
