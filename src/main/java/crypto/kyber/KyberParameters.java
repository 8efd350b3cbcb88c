/*
 * Derives the byte sizes for the Kyber key encapsulation from one rank (2, 3 or 4), then builds a
 * codec and an engine for them. Every size is computed once in the constructor from the rank. The
 * engine is created last, so it is handed an object whose sizes are all set.
 */
package crypto.kyber;

import app.campaign.KyberCodec;

import java.security.SecureRandom;

/**
 * A set of sizes and converters for the Kem primitive for the Crystals Kyber Kem.
 */
public final class KyberParameters {
    public final int rank;

    public final KyberEngine engine;
    public final KyberCodec codec;

    public final int polyVecCompressedBytes;
    public final int polyVecBytes;

    public final int symBytes;
    public final int eta1;
    public final int eta2;

    public final int secretKeyPolyBytes;

    public final int ciphertextBytes;
    public final int publicKeyLength;
    public final int publicKeyBytes;
    public final int secretKeyBytes;

    /**
     * This is the only non-final field, and the constructor leaves it null.
     */
    public SecureRandom random;

    public KyberParameters(final int rank) {
        this.rank = rank;

        // The rank picks eta1, eta2 and the compressed bytes per vector entry. Any other rank
        // throws IllegalArgumentException before the remaining sizes are set.
        switch (rank){
            case 2: {
                this.eta1 = 3;
                this.eta2 = 128;
                this.polyVecCompressedBytes = rank * 320;
                break;
            }
            case 3: {
                this.eta1 = 2;
                this.eta2 = 128;
                this.polyVecCompressedBytes = rank * 320;

                break;
            }
            case 4: {
                this.eta1 = 2;
                this.eta2 = 160;
                this.polyVecCompressedBytes = rank * 352;
                break;
            }
            default: {
                throw new IllegalArgumentException("K: " + rank + " is not supported for Crystals Kyber");
            }
        }
        this.symBytes = 32;
        // Worked for rank 3: polyVecBytes 1152, publicKeyBytes 1184, polyVecCompressedBytes 960,
        // ciphertextBytes 960+128=1088, and secretKeyBytes 1152+1184+64=2400.
        this.polyVecBytes = rank * 384;
        this.publicKeyBytes = polyVecBytes + 32;

        this.secretKeyPolyBytes = polyVecBytes;

        // eta2 is added here as a byte count to the compressed vector size; for example, rank 4
        // gives 4*352+160=1568.
        this.ciphertextBytes = polyVecCompressedBytes + eta2;
        this.publicKeyLength = publicKeyBytes;
        this.secretKeyBytes = secretKeyPolyBytes + this.publicKeyLength + 64;

        this.codec = new KyberCodec();
        this.engine = new KyberEngine(this);
    }
}
