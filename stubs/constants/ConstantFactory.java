// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package constants;

/** ConstantValueFactory.createConstantValue: boxed primitives become their constant; others are unsupported (null). */
public class ConstantFactory {
    public static ArrayUtil create(module.ModuleInfo module, Object value) {
        if (value instanceof Byte) {
            return new ByteConstant(value);
        }
        if (value instanceof Short) {
            return new ShortConstant(value);
        }
        if (value instanceof Integer) {
            return new IntConstant(value);
        }
        if (value instanceof Long) {
            return new LongConstant(value);
        }
        return null;
    }
}
