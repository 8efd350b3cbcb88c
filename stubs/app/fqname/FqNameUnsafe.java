// Stand-in for a renamed kotlin-reflect class as app.reporting.CodeWriter calls it: only the
// called members.
package app.fqname;

public final class FqNameUnsafe {
    public final String name;

    public FqNameUnsafe(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
