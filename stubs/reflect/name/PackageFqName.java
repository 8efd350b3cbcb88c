// Stand-in for a kotlin-reflect name class (renamed) that EventSendCallback and SessionStore call: a
// small working value class (kotlin-reflect internals the app's jobs never run).
package reflect.name;

/** FqName: a dotted name ("" is the root package). */
public class PackageFqName {
    public static final PackageFqName ROOT = new PackageFqName("");
    private final String fqName;

    public PackageFqName(String fqName) {
        this.fqName = fqName;
    }

    public boolean isRoot() {
        return fqName.isEmpty();
    }

    public String asString() {
        return fqName;
    }

    public PackageFqName parent() {
        if (isRoot()) {
            throw new IllegalStateException("root");
        }
        int dot = fqName.lastIndexOf('.');
        return dot < 0 ? ROOT : new PackageFqName(fqName.substring(0, dot));
    }

    public PackageFqName child(Name name) {
        return new PackageFqName(isRoot() ? name.asString() : fqName + "." + name.asString());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackageFqName && fqName.equals(((PackageFqName) other).fqName);
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }

    @Override
    public String toString() {
        return fqName;
    }
}
