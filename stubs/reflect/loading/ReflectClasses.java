// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.loading;

public class ReflectClasses {
    public static Object create(Class p0) {
        return null;
    }
}
