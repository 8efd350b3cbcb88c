// Stand-in for ContextCompat.checkSelfPermission, which the code calls under this obfuscated name.
package A;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class j_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
