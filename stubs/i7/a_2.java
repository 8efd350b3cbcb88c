// Stand-in for an empty-text test (TextUtils.isEmpty), which the code calls under this obfuscated
// name.
package i7;

import android.text.TextUtils;

public final class a_2 {
    public static boolean a(String text) {
        return TextUtils.isEmpty(text);
    }
}
