// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package intrinsics;

public class EnumChecks {
    public static void check(int p0, String p1) {
        
    }
}
