// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.scopes;

public class LazyClassDescriptor extends reflect.descriptors.ClassModel {
    public LazyClassDescriptor(reflect.resolve.LazyContext p0, reflect.descriptors.ClassModel p1, reflect.structure.ClassRef p2, Object p3) {
    }
    public LazyClassDescriptor() {
    }
    public LazyClassDescriptor(reflect.resolve.LazyContext p0, reflect.descriptors.impl.CampaignState p1, reflect.structure.ClassRef p2, Object p3) {
    }
}
