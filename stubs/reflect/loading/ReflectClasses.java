// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.loading;

/** ReflectKotlinClass.Factory.create: the Kotlin class of a loaded class (jvm.model.ClassKey), or null. */
public class ReflectClasses {
    public static jvm.model.ClassKey create(Class klass) {
        return null;
    }
}
