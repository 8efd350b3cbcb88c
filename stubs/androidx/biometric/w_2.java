// Stand-in for the BiometricPrompt view model, which the code fills under this obfuscated name:
// c = the executor, d = the authentication callback.
package androidx.biometric;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

public class w_2 extends ViewModel {
    public Executor c;
    public BiometricPrompt.AuthenticationCallback d;
}
