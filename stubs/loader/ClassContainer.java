// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package loader;

/** ProtoContainer.Class. */
public class ClassContainer extends shared.MemberContainer {
    public protomodel.ClassKind kind;
    public reflect.name.ClassId classId;
    public ClassContainer outerClass;
    public boolean isInner;
}
