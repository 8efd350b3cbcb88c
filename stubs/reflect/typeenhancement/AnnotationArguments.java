// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.typeenhancement;

public class AnnotationArguments {
    public static Object enumNames(Object p0, boolean p1) {
        return null;
    }
    public static Object findValue(reflect.annotations.AnnotationEntry p0, reflect.builtins.BuiltInNames p1) {
        return null;
    }
}
