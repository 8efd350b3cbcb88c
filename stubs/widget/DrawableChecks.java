// Stand-in for an AppCompat internal (renamed) as app.crypto.CryptoManager (its kind 7, the tint hooks
// of ResourceManagerInternal) calls it: hands on to the real AppCompat / core classes.
package widget;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.DrawableUtils;

public class DrawableChecks {
    public static boolean canMutate(Drawable drawable) {
        return DrawableUtils.canSafelyMutateDrawable(drawable);
    }
}
