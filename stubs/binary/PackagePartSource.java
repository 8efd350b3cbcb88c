// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package binary;

public class PackagePartSource {
    public jvmtypes.JvmClassName facadeClassName;
    public Object knownClass;
    public Object classId() {
        return null;
    }
}
