// Skeleton stand-in for a BouncyCastle TLS internal (renamed) as app.crypto.CryptoManager (its kind 3, the
// JCA TLS crypto back end) calls it. The app's jobs never run that back end: called members only,
// with the types the code expects.
package groups;

/** TlsECConfig. */
public class GroupParams {
    public int namedGroup;
}
