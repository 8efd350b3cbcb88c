// Stand-in for a renamed kotlin-reflect class as app.reporting.CodeWriter calls it: only the
// called members.
package app.fqname;

public final class ClassNameMapper {
    private final String internalName;

    private ClassNameMapper(String internalName) {
        this.internalName = internalName;
    }

    public static ClassNameMapper fromClassId(ClassId classId) {
        return new ClassNameMapper(classId.internalName);
    }

    public String getInternalName() {
        return internalName;
    }
}
