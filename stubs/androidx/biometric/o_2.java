// Stand-in for androidx.biometric.BiometricFragment, which the code calls under this obfuscated
// name: Q(reason) = cancelAuthentication.
package androidx.biometric;

public final class o_2 {
    private final BiometricFragment fragment;

    public o_2(BiometricFragment fragment) {
        this.fragment = fragment;
    }

    public void Q(int canceledFrom) {
        fragment.cancelAuthentication(canceledFrom);
    }
}
