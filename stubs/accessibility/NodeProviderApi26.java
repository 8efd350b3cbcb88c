// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package accessibility;

public class NodeProviderApi26 {
    public NodeProviderApi26(Object p0) {
    }
    public NodeProviderApi26() {
    }
}
