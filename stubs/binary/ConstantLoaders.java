// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package binary;

public class ConstantLoaders {
    public static final functions.PairFunction PROPERTY_CONSTANT = null;
    public static final functions.PairFunction DEFAULT_VALUE = null;
}
