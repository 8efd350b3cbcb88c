// Skeleton stand-in for Tink's KeyData.KeyMaterialType under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package K3;

/**
 * Lacks the UNRECOGNIZED constant that Tink's protobuf enum has.
 */
public enum M_2 {
    UNKNOWN_KEYMATERIAL,
    SYMMETRIC,
    ASYMMETRIC_PRIVATE,
    ASYMMETRIC_PUBLIC,
    REMOTE
}
