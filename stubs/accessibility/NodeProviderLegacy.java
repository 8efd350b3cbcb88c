// Skeleton stand-in for an androidx.core accessibility internal (AccessibilityNodeProviderCompat) (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package accessibility;

public class NodeProviderLegacy {
    public NodeProviderLegacy(Object p0) {
    }
    public NodeProviderLegacy() {
    }
}
