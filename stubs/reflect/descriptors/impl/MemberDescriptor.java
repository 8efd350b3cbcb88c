// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.descriptors.impl;

/** A callable member descriptor. */
public class MemberDescriptor {
    /**
     * Always null, unlike kotlin-reflect, whose descriptors have a name.
     */
    public reflect.name.Name getName() {
        return null;
    }
}
