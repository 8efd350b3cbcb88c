// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package jvmmeta;

/** JvmMemberSignature: a method (name + descriptor) or a field (name # descriptor). */
public class JvmSignature {
    public final String name;
    public final String desc;
    public final boolean field;

    public JvmSignature(String name, String desc, boolean field) {
        this.name = name;
        this.desc = desc;
        this.field = field;
    }

    public String asString() {
        return field ? name + "#" + desc : name + desc;
    }
}
