// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.typeenhancement;

/** Reads annotation arguments (the enum entry names of a value argument). */
public class AnnotationArguments {
    public static java.util.List<String> enumNames(Object argument, boolean onlyValue) {
        return java.util.Collections.emptyList();
    }
    public static Object findValue(reflect.annotations.AnnotationEntry annotation, reflect.builtins.BuiltInNames name) {
        return null;
    }
}
