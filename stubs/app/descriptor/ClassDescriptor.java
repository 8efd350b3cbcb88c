// Stand-in for a renamed kotlin-reflect class as app.reporting.CodeWriter calls it: only the
// called members.
package app.descriptor;

public interface ClassDescriptor {
    /** The fully qualified name, e.g. "kotlin.collections.List". */
    String getFqName();
}
