// Skeleton stand-in for Tink's KeyStatusType under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package K3;

/**
 * Lacks the UNRECOGNIZED constant that Tink's protobuf enum has.
 */
public enum O_2 {
    UNKNOWN_STATUS,
    ENABLED,
    DISABLED,
    DESTROYED
}
