// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package constants;

/** ConstantValue: a compile-time constant read from metadata. */
public class ArrayUtil {
    public final Object value;

    public ArrayUtil(Object value) {
        this.value = value;
    }
}
