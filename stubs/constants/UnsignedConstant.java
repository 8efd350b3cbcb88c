// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package constants;

/** UByteValue / UShortValue / UIntValue / ULongValue: the same bits read as unsigned. */
public class UnsignedConstant extends ArrayUtil {
    public UnsignedConstant(byte value) {
        super(value);
    }

    public UnsignedConstant(short value) {
        super(value);
    }

    public UnsignedConstant(int value) {
        super(value);
    }

    public UnsignedConstant(long value) {
        super(value);
    }
}
