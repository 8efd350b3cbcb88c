// Stand-in for a library class that CryptoManager, EventSendCallback calls under this renamed name: only the members the code calls.
package collections;

public class ArrayUtils {
    public static Object ecParameters(Object p0, java.security.spec.ECGenParameterSpec p1) {
        return null;
    }
    public static void throwIndexOverflow() {
        
    }
    public static Object listOf(reflect.descriptors.impl.MemberDescriptor p0) {
        return null;
    }
    public static Object buildSet(collections.builders.SetBuilder p0) {
        return null;
    }
}
