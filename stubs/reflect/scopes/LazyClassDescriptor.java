// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.scopes;

public class LazyClassDescriptor extends reflect.descriptors.ClassModel {
    public LazyClassDescriptor(reflect.resolve.LazyContext p0, reflect.descriptors.ClassModel p1, reflect.structure.ClassRef p2, Object p3) {
    }
    public LazyClassDescriptor() {
    }
    public LazyClassDescriptor(reflect.resolve.LazyContext p0, reflect.descriptors.impl.CampaignState p1, reflect.structure.ClassRef p2, Object p3) {
    }
}
