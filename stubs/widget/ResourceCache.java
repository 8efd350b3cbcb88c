// Stand-in for an AppCompat internal (renamed) as app.crypto.CryptoManager (its kind 7, the tint hooks
// of ResourceManagerInternal) calls it: hands on to the real AppCompat / core classes.
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** ResourceManagerInternal's drawable lookup. */
public class ResourceCache {
    public Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
