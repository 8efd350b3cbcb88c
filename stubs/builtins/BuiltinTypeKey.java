// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package builtins;

public class BuiltinTypeKey {
    public static final BuiltinTypeKey FIRST = new BuiltinTypeKey();
    public static final BuiltinTypeKey SECOND = new BuiltinTypeKey();
    public static final BuiltinTypeKey THIRD = new BuiltinTypeKey();
    public static final BuiltinTypeKey FOURTH = new BuiltinTypeKey();
}
