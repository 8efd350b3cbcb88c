// Skeleton stand-in for a Tink proto / helper (renamed) as app.crypto.CryptoManager (Tink's
// AndroidKeysetManager role) calls it. The app's jobs never run that role (its encrypted preferences use
// the real Tink through androidx.security-crypto): called members only, with the types the code expects.
package tinkproto;

/** KeyStatusType. */
public enum InAppManager {
    UNKNOWN_STATUS,
    ENABLED,
    DISABLED,
    DESTROYED
}
