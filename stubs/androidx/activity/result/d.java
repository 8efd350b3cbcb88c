// Stand-in for androidx.activity.result.ActivityResultLauncher, which the code calls under this
// obfuscated name: hands on to the launcher registered by ui.HostActivity.k.
package androidx.activity.result;

import android.content.Intent;

public final class d {
    private final ActivityResultLauncher<Intent> launcher;

    public d(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    public void launch(Intent intent) {
        launcher.launch(intent);
    }

    /** launch under its obfuscated name. */
    public void a(Intent intent) {
        launcher.launch(intent);
    }
}
