// Skeleton stand-in for a BouncyCastle TLS internal (renamed) as app.crypto.CryptoManager (its kind 3, the
// JCA TLS crypto back end) calls it. The app's jobs never run that back end: called members only,
// with the types the code expects.
package verifiers;

import java.security.Signature;

/** Two roles that R8 merged under this name: JceTlsECDomain (crypto, group) and JcaTlsStreamVerifier (signature, bytes). */
public class CryptoAdapter implements tlscrypto.TlsAgreement {
    public CryptoAdapter(Object crypto, groups.GroupParams params) {
    }

    public CryptoAdapter(Signature verifier, byte[] signature) {
    }
}
