// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package lambdas;

import kotlin.jvm.functions.Function1;

/** A one-argument lambda over a target, by kind (kind 20: the loader's per-class annotation reader). */
public class FunctionAdapter implements Function1<Object, Object> {
    public final Object target;
    public final int kind;

    public FunctionAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Reads nothing: no binary class is ever found for the loader (finder.ClassLookup). */
    @Override
    public Object invoke(Object binaryClass) {
        return new binary.AnnotationStorage();
    }
}
