// Stand-in for an AppCompat internal (renamed) as app.crypto.CryptoManager (its kind 7, the tint hooks
// of ResourceManagerInternal) calls it: hands on to the real AppCompat / core classes.
package color;

import androidx.core.graphics.ColorUtils;

public class ColorMath {
    /** The foreground color composited over the background. */
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
