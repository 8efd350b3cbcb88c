// Skeleton stand-in for an androidx.core accessibility internal (AccessibilityNodeProviderCompat) (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package accessibility;

public class NodeProviderApi26 {
    public NodeProviderApi26(Object p0) {
    }
    public NodeProviderApi26() {
    }
}
