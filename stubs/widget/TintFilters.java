// Stand-in for an AppCompat internal (renamed) as app.crypto.CryptoManager (its kind 7, the tint hooks
// of ResourceManagerInternal) calls it: hands on to the real AppCompat / core classes.
package widget;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** ResourceManagerInternal's tint filter (uncached here). */
public class TintFilters {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    public static PorterDuffColorFilter porterDuffFilter(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
