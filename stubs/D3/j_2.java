// Skeleton stand-in for Tink's PrimitiveWrapper under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package D3;

public interface j_2 {
    /** The input primitive class. */
    Class a();

    Object b(f8.M_2 primitiveSet) throws java.security.GeneralSecurityException;
}
