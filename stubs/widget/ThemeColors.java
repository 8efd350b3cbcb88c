// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package widget;

public class ThemeColors {
    public static Object themeAttrColor(android.content.Context p0, int p1) {
        return null;
    }
    public static Object disabledThemeAttrColor(android.content.Context p0, int p1) {
        return null;
    }
    public static final int[] DISABLED_STATE_SET = null;
    public static final int[] PRESSED_STATE_SET = null;
    public static final int[] FOCUSED_STATE_SET = null;
    public static final int[] EMPTY_STATE_SET = null;
    public static Object themeAttrColorStateList(android.content.Context p0, int p1) {
        return null;
    }
    public static final int[] CHECKED_STATE_SET = null;
}
