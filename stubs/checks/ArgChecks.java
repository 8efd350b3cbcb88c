// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package checks;

public class ArgChecks {
    public static void checkArgument(int p0, String p1) {
        
    }
}
