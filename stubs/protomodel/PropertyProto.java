// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package protomodel;

public class PropertyProto extends protolite.ExtendableMessage {
    public int flags;
    /** The has-bits of the optional fields (0x20 receiver type, 0x40 receiver type id). */
    public int presenceBits;
}
