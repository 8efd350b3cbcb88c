// Stand-in for ContextCompat.getMainExecutor, which the code calls under this obfuscated name.
package A;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class h {
    public static Executor a(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
