// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package widget;

public class TintFilters {
    public static Object porterDuffFilter(int p0, android.graphics.PorterDuff.Mode p1) {
        return null;
    }
    public static final TintFilters DEFAULT_MODE = new TintFilters();
}
