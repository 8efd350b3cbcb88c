// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package specialclasses;

import java.util.LinkedHashSet;

/** AbstractBinaryClassAnnotationLoader.SPECIAL_ANNOTATIONS: annotations the loader skips (the JVM's own). */
public class SpecialAnnotations {
    public static final LinkedHashSet<reflect.name.ClassId> IDS = new LinkedHashSet<>();

    static {
        for (String name : new String[]{"kotlin.Metadata", "kotlin.jvm.internal.SourceDebugExtension", "java.lang.annotation.Target", "java.lang.annotation.Retention", "java.lang.annotation.Documented"}) {
            IDS.add(reflect.name.ClassId.topLevel(new reflect.name.PackageFqName(name)));
        }
    }
}
