// Skeleton stand-in for a kotlin-reflect internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package builtins;

public class BuiltinTypeKey {
    public static final BuiltinTypeKey FIRST = new BuiltinTypeKey();
    public static final BuiltinTypeKey SECOND = new BuiltinTypeKey();
    public static final BuiltinTypeKey THIRD = new BuiltinTypeKey();
    public static final BuiltinTypeKey FOURTH = new BuiltinTypeKey();
}
