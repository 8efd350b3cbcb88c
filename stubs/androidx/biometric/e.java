// Stand-in for androidx.biometric.BiometricManager, which the code calls under this obfuscated
// name: f(authenticators) = canAuthenticate, handed on to the real BiometricManager.
package androidx.biometric;

public class e {
    private final BiometricManager manager;

    public e(F.d injector) {
        manager = BiometricManager.from(injector.context);
    }

    public int f(int authenticators) {
        return manager.canAuthenticate(authenticators);
    }
}
