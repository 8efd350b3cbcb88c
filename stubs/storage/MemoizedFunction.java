// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package storage;

import java.util.concurrent.ConcurrentHashMap;

/** MemoizedFunctionToNotNull: computes each key's value once. */
public class MemoizedFunction {
    private final ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<>();
    private final kotlin.jvm.functions.Function1<Object, Object> compute;

    public MemoizedFunction(kotlin.jvm.functions.Function1<Object, Object> compute) {
        this.compute = compute;
    }

    public Object invoke(Object key) {
        return values.computeIfAbsent(key, compute::invoke);
    }
}
