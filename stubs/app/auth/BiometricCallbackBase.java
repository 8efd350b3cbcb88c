// Stand-in for BiometricPrompt.AuthenticationCallback, which the code extends under this renamed
// name with parameterless callbacks.
package app.auth;

import androidx.biometric.BiometricPrompt;

public abstract class BiometricCallbackBase extends BiometricPrompt.AuthenticationCallback {
    public abstract void onSucceeded();

    public abstract void onFailed();

    public abstract void onError();

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        onSucceeded();
    }

    @Override
    public void onAuthenticationFailed() {
        onFailed();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // The error code and message are dropped here, so onError learns neither.
        onError();
    }
}
