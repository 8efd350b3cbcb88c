// Stand-in for ActivityCompat.requestPermissions, which the code calls under this obfuscated name.
package z;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class d {
    public static void e(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
