// Stand-in for androidx.fragment.app.FragmentManager, which the code calls under this obfuscated
// name: hands on to the activity's support fragment manager.
package androidx.fragment.app;

import androidx.biometric.BiometricFragment;
import androidx.biometric.o_2;

public final class E_2 {
    public final FragmentActivity activity;

    public E_2(FragmentActivity activity) {
        this.activity = activity;
    }

    /** findFragmentByTag under its obfuscated name; a BiometricFragment comes wrapped as o_2. */
    public Object w(String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment instanceof BiometricFragment ? new o_2((BiometricFragment) fragment) : fragment;
    }
}
