// Skeleton stand-in for Tink's OutputPrefixType under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package K3;

/**
 * Lacks the UNRECOGNIZED constant that Tink's protobuf enum has.
 */
public enum h0_2 {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY
}
