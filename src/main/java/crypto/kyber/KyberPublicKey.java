/*
 * Splits an encoded public key: all but the last 32 bytes become payload, and the last 32 become
 * checksum. For example, an 800-byte key gives 768 and 32.
 */
package crypto.kyber;

import app.campaign.ByteArrays;

import app.params.EventParams;

/**
 * A Kyber public key.
 */
public final class KyberPublicKey
    extends EventParams {
    public final byte[] payload;
    public final byte[] checksum;

    public KyberPublicKey(
        final KyberVariant params,
        final byte[] publicKey) {
        super(false, params);

        this.payload = ByteArrays.copyRange(0, publicKey.length - 32, publicKey);
        this.checksum = ByteArrays.copyRange(publicKey.length - 32, publicKey.length, publicKey);
    }
}
