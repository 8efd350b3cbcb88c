// Skeleton stand-in for a BouncyCastle TLS internal (renamed) as app.crypto.CryptoManager (its kind 3, the
// JCA TLS crypto back end) calls it. The app's jobs never run that back end: called members only,
// with the types the code expects.
package tls;

/** NamedGroup / TlsUtils / SignatureScheme statics: no group is known to this skeleton. */
public class TlsSupport {
    public static boolean isEcGroup(int namedGroup) {
        return false;
    }

    public static String curveName(int namedGroup) {
        return null;
    }

    public static boolean isFiniteFieldGroup(int namedGroup) {
        return false;
    }

    public static tlscrypto.DhGroup finiteFieldGroup(int namedGroup) {
        return null;
    }

    public static boolean isOtherGroup(int namedGroup) {
        return false;
    }

    public static String groupText(int namedGroup) {
        return "UNKNOWN(" + namedGroup + ")";
    }

    /** SignatureScheme.from(hash, signature): the hash code in the high byte. */
    public static int signatureScheme(CampaignState algorithm) {
        return ((algorithm.hash & 0xff) << 8) | (algorithm.signature & 0xff);
    }

    public static int hashKind(short hash) {
        return hash;
    }
}
