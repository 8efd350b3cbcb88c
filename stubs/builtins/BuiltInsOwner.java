// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package builtins;

public class BuiltInsOwner {
    public Object getBuiltIns() {
        return null;
    }
}
