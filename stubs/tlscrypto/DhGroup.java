// Skeleton stand-in for BouncyCastle TLS's DHGroup (renamed) as app.crypto.CryptoManager (its kind 3,
// the TLS crypto back end, which the app's jobs never run) reads it: the group's p, g and l.
package tlscrypto;

import java.math.BigInteger;

public class DhGroup {
    public BigInteger p;
    public BigInteger g;
    public int l;
}
