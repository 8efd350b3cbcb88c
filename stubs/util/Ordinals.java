// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package util;

public class Ordinals {
    public static Object ordinal(int p0) {
        return null;
    }
}
