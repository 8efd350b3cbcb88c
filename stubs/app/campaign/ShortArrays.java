// Stand-in for a library helper (renamed) that MultiRoleAdapter calls: Arrays.contains for shorts.
package app.campaign;

public class ShortArrays {
    public static boolean contains(short[] values, short value) {
        if (values != null) {
            for (short v : values) {
                if (v == value) {
                    return true;
                }
            }
        }
        return false;
    }
}
