// Stand-in for a renamed kotlin-reflect class as app.reporting.CodeWriter calls it: only the
// called members.
package app.mapping;

import app.descriptor.ClassDescriptor;
import app.fqname.ClassId;
import app.fqname.FqNameUnsafe;

/**
 * Maps Kotlin names to Java classes: the Kotlin built-ins with a Java counterpart that the JVM
 * loads by name (java.lang.String etc.) are found through Class.forName of "java.lang." + the
 * simple name; any other name has no mapping.
 */
public final class ClassMapper {
    private ClassMapper() {
    }

    public static ClassId mapToClassId(FqNameUnsafe name) {
        if (!name.name.startsWith("kotlin.")) {
            return null;
        }
        // kotlin.Any and kotlin.collections.List give null here because java.lang.Any and
        // java.lang.List do not load, whereas kotlin-reflect maps them to java/lang/Object and
        // java/util/List.
        String simple = name.name.substring(name.name.lastIndexOf('.') + 1);
        try {
            Class.forName("java.lang." + simple);
            return new ClassId("java/lang/" + simple);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The JVM internal name of a class: its fully qualified name with "/" for ".". */
    public static String mapInternalName(ClassDescriptor descriptor, TypeMappingMode mode) {
        return descriptor.getFqName().replace('.', '/');
    }
}
