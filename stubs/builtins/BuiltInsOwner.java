// Skeleton stand-in for a kotlin-reflect internal class (renamed) that MultiRoleAdapter calls: only the called
// members, with trivial bodies, for library code that the app's jobs never run.
package builtins;

/** A module descriptor (its built-ins). */
public class BuiltInsOwner {
    public reflect.builtins.BuiltIns getBuiltIns() {
        return null;
    }
}
