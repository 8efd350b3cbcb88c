// Skeleton stand-in for Tink's Aead under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package E3;

public class b_2 {
    /** Decrypts. */
    public byte[] b(byte[] ciphertext, byte[] associatedData) throws java.security.GeneralSecurityException {
        // Always throws, even where Tink's Aead would decrypt.
        throw new java.security.GeneralSecurityException("decryption failed");
    }
}
