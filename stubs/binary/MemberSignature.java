// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package binary;

/** A member's JVM signature as text: the key of the member annotation tables. */
public class MemberSignature {
    public final String value;

    public MemberSignature(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MemberSignature && value.equals(((MemberSignature) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
