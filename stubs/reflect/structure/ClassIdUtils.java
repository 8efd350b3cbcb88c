// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.structure;

public class ClassIdUtils {
    public static Object classIdOf(Object p0) {
        return null;
    }
}
