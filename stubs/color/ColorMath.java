// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package color;

public class ColorMath {
    public static Object composite(int p0, int p1) {
        return null;
    }
}
