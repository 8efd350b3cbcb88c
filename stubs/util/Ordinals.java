// Skeleton stand-in for a decompiled enum switch map (renamed) that MultiRoleAdapter's key-template / keyset-manager roles
// call: only the called members, with trivial bodies, for library code the app's jobs never run (the app's
// encrypted preferences use the real Tink through androidx.security-crypto).
package util;

/** The switch-map lookup: the case index of an enum ordinal. */
public class Ordinals {
    /**
     * Returns the ordinal itself, where a real switch map gives case numbers from 1.
     */
    public static int ordinal(int ordinal) {
        return ordinal;
    }
}
