/*
 * Shared constants for the three Kyber ranks 2, 3 and 4, which match the ranks KyberParameters
 * accepts.
 */
package crypto.kyber;

public final class KyberVariant {
    public static final KyberVariant KYBER512 = new KyberVariant("kyber512", 2);
    public static final KyberVariant KYBER768 = new KyberVariant("kyber768", 3);
    public static final KyberVariant KYBER1024 = new KyberVariant("kyber1024", 4);

    public final int rank;

    public KyberVariant(final String name, final int rank) {
        this.rank = rank;
    }

}
