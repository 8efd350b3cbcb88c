// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package constants;

public class ConstantFactory {
    public static Object create(module.ModuleInfo p0, Object p1) {
        return null;
    }
}
