// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package jvmtypes;

/** JvmClassName: a class's internal name ("a/b/C"). */
public class JvmClassName {
    public final String internalName;

    public JvmClassName(String internalName) {
        this.internalName = internalName;
    }

    public String internalName() {
        return internalName;
    }
}
