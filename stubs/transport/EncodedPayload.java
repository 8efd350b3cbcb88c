// Skeleton stand-in for Google datatransport's EncodedPayload (renamed) as app.crypto.CryptoManager (its
// EventInternal.Builder role) holds it; datatransport is not part of this app.
package transport;

public class EncodedPayload {
}
