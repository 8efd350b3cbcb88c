/*
 * Private key holder that stores five byte arrays through ByteArrays.copy. It passes true to the
 * EventParams constructor, where KyberPublicKey passes false.
 */
package crypto.kyber;

import app.campaign.ByteArrays;

import app.params.EventParams;

/**
 * A Kyber private key.
 */
public final class KyberPrivateKey
    extends EventParams {
    public final byte[] secret;
    public final byte[] publicKey;
    public final byte[] nonce;
    public final byte[] hash;
    public final byte[] seed;

    public KyberPrivateKey(
        final KyberVariant params,
        final byte[] s,
        final byte[] publicKey,
        final byte[] symmetricA,
        final byte[] publicKeyHash,
        final byte[] nonce) {
        super(true, params);

        this.secret = ByteArrays.copy(s);
        this.publicKey = ByteArrays.copy(publicKey);
        // symmetricA is stored as seed and publicKeyHash as hash, so these field names differ from
        // the parameter names.
        this.seed = ByteArrays.copy(symmetricA);
        this.hash = ByteArrays.copy(publicKeyHash);
        this.nonce = ByteArrays.copy(nonce);
    }
}
