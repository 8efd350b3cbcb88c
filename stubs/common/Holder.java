// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package common;

/** KotlinClassFinder.Result.KotlinClass (value = the jvm.model.ClassKey found). */
public class Holder {
    public final Object value;

    public Holder(jvm.model.ClassKey value, int kind) {
        this.value = value;
    }
}
