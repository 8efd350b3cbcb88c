// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package classids;

public class ReflectClassIds {
    public static Object classId(Class p0) {
        return null;
    }
}
