// Stand-in for androidx.activity.result.ActivityResult, which the code reads under this obfuscated
// name: n = result code, o = data.
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {
    public final int n;
    public final Intent o;

    public a_2(ActivityResult result) {
        n = result.getResultCode();
        o = result.getData();
    }
}
