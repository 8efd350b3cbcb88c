package app.campaign;

/**
 * Stands in for the crypto library's Kyber symmetric-primitive holder that KyberParameters
 * creates; only its constructor is called.
 */
public final class KyberCodec {
}
