// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package classids;

/** ReflectClassUtilKt.getClassId: the ClassId of a Java class. */
public class ReflectClassIds {
    public static reflect.name.ClassId classId(Class klass) {
        Class outer = klass.getDeclaringClass();
        if (outer != null) {
            return classId(outer).createNestedClassId(reflect.name.Name.identifier(klass.getSimpleName()));
        }
        return reflect.name.ClassId.topLevel(new reflect.name.PackageFqName(klass.getName()));
    }
}
