// Stand-in for androidx.biometric.BiometricPrompt, which the code builds by hand under this
// obfuscated name: o = the client fragment manager; a(info) = authenticate, handed on to a real
// BiometricPrompt with the executor and callback kept in the activity's w_2 view model.
package androidx.biometric;

import androidx.fragment.app.E_2;
import androidx.lifecycle.ViewModelProvider;

public class s_2 {
    public E_2 o;

    public void a(S6.c_2 info) {
        // A null fragment manager throws here, though androidx's BiometricPrompt logs an error and
        // returns.
        if (o == null) {
            throw new IllegalArgumentException("Client fragment manager was null.");
        }
        w_2 model = new ViewModelProvider(o.activity).get(w_2.class);
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(info.b)
                .setSubtitle(info.c)
                .setNegativeButtonText(info.d)
                .setConfirmationRequired(info.a);
        new BiometricPrompt(o.activity, model.c, model.d).authenticate(builder.build());
    }
}
