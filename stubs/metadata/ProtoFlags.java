// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package metadata;

/** Flags.BooleanFlagField: one bit of a proto's flags. */
public class ProtoFlags {
    public static final ProtoFlags IS_CONST = new ProtoFlags(11);
    public final int bit;

    public ProtoFlags(int bit) {
        this.bit = bit;
    }

    public Boolean get(int flags) {
        return (flags & (1 << bit)) != 0;
    }
}
