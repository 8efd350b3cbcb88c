// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package app.campaign;

public class ShortArrays {
    public static Object contains(short[] p0, short p1) {
        return null;
    }
}
