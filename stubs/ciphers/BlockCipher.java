// Skeleton stand-in for a BouncyCastle TLS internal (renamed) as app.crypto.CryptoManager (its kind 3, the
// JCA TLS crypto back end) calls it. The app's jobs never run that back end: called members only,
// with the types the code expects.
package ciphers;

/** TlsBlockCipher: a cipher and a MAC for each direction. */
public class BlockCipher {
    public BlockCipher(Object cryptoParams, BlockCipherImpl encryptCipher, BlockCipherImpl decryptCipher, tlscrypto.TlsMac writeMac, tlscrypto.TlsMac readMac, int cipherKeySize) {
    }
}
