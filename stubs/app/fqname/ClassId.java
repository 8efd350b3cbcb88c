// Stand-in for a renamed kotlin-reflect class as app.reporting.CodeWriter calls it: only the
// called members.
package app.fqname;

/** A class id: package and relative class name, as a "/"-separated internal name. */
public final class ClassId {
    public final String internalName;

    public ClassId(String internalName) {
        this.internalName = internalName;
    }
}
