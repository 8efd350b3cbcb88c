package app.params;

import crypto.kyber.KyberVariant;

/**
 * Stands in for the crypto library's key-parameter base class that the Kyber keys extend: it
 * records whether the key is private and which Kyber variant it belongs to.
 */
public class EventParams {
    public final boolean isPrivate;
    public final KyberVariant params;

    public EventParams(boolean isPrivate, KyberVariant params) {
        this.isPrivate = isPrivate;
        this.params = params;
    }
}
