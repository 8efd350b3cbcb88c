// Stand-in for BiometricManager's injector, which the code creates under this obfuscated name
// (new F.d(context, 4)): it holds the context the biometric manager reads.
package F;

import android.content.Context;

public final class d {
    public final Context context;
    public final int kind;

    public d(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
