// Stand-in for a renamed kotlin-reflect class as app.reporting.CodeWriter calls it: only the
// called members.
package app.mapping;

public final class TypeMappingMode {
    public static final TypeMappingMode DEFAULT = new TypeMappingMode();
}
