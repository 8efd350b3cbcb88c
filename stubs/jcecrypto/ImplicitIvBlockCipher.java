// Skeleton stand-in for a BouncyCastle TLS internal (renamed) as app.crypto.CryptoManager (its kind 3, the
// JCA TLS crypto back end) calls it. The app's jobs never run that back end: called members only,
// with the types the code expects.
package jcecrypto;

import javax.crypto.Cipher;

/** JceBlockCipherWithCBCImplicitIVImpl. */
public class ImplicitIvBlockCipher extends ciphers.BlockCipherImpl {
    /**
     * Drops its arguments; BouncyCastle's keeps and uses cipher.
     */
    public ImplicitIvBlockCipher(Object crypto, Cipher cipher, String algorithm, int keySize, boolean isEncrypting) {
    }
}
