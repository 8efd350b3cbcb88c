// Stand-in for a kotlin-reflect name class (renamed) that EventSendCallback and SessionStore call: a
// small working value class (kotlin-reflect internals the app's jobs never run).
package reflect.name;

/** ClassId: package, class name relative to it (nested classes joined by '.'), and whether it is local. */
public class ClassId {
    public final PackageFqName packageFqName;
    public final PackageFqName relativeClassName;
    public final boolean local;

    public ClassId(PackageFqName packageFqName, PackageFqName relativeClassName, boolean local) {
        this.packageFqName = packageFqName;
        this.relativeClassName = relativeClassName;
        this.local = local;
    }

    /** A top-level class. */
    public ClassId(PackageFqName packageFqName, Name topLevelName) {
        this(packageFqName, PackageFqName.ROOT.child(topLevelName), false);
    }

    // app.crypto.CryptoManager (its annotation loader): ClassId.topLevel, getOuterClassId,
    // getShortClassName and asSingleFqName under the names it calls.
    public static ClassId topLevel(PackageFqName fqName) {
        return fqName.isRoot() ? new ClassId(PackageFqName.ROOT, fqName, false) : new ClassId(fqName.parent(), new PackageFqName(fqName.asString().substring(fqName.asString().lastIndexOf('.') + 1)), false);
    }

    public ClassId outerClassId() {
        return relativeClassName.asString().indexOf('.') < 0 ? null : new ClassId(packageFqName, relativeClassName.parent(), local);
    }

    public Name shortName() {
        String relative = relativeClassName.asString();
        return Name.identifier(relative.substring(relative.lastIndexOf('.') + 1));
    }

    public PackageFqName asFqName() {
        return packageFqName.isRoot() ? relativeClassName : new PackageFqName(packageFqName.asString() + "." + relativeClassName.asString());
    }

    public ClassId createNestedClassId(Name name) {
        return new ClassId(packageFqName, relativeClassName.child(name), local);
    }

    public PackageFqName getPackageFqName() {
        return packageFqName;
    }

    public PackageFqName getRelativeClassName() {
        return relativeClassName;
    }

    public String asString() {
        return packageFqName.isRoot() ? relativeClassName.asString()
                : packageFqName.asString().replace('.', '/') + "/" + relativeClassName.asString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClassId)) {
            return false;
        }
        ClassId id = (ClassId) other;
        return packageFqName.equals(id.packageFqName) && relativeClassName.equals(id.relativeClassName) && local == id.local;
    }

    @Override
    public int hashCode() {
        return (packageFqName.hashCode() * 31 + relativeClassName.hashCode()) * 31 + Boolean.hashCode(local);
    }

    @Override
    public String toString() {
        return asString();
    }
}
