package crypto.kyber;

/**
 * Stands in for the crypto library's Kyber engine that KyberParameters creates over its own
 * sizes; only its constructor is called.
 */
public final class KyberEngine {
    public final KyberParameters parameters;

    public KyberEngine(KyberParameters parameters) {
        this.parameters = parameters;
    }
}
