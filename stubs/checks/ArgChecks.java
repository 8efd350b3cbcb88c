// Skeleton stand-in for a kotlin-reflect internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package checks;

public class ArgChecks {
    public static void checkArgument(int p0, String p1) {
        
    }
}
