// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package storage;

public class StorageManager {
    public Object memoize(lambdas.FunctionAdapter p0) {
        return null;
    }
}
