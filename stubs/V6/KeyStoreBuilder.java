// Stand-in for androidx.security.crypto.MasterKey.Builder, which the code calls under this renamed
// name: applyDefaultScheme = setKeyScheme(AES256_GCM), build = the master key in the Android Keystore.
package V6;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class KeyStoreBuilder {
    private final MasterKey.Builder builder;

    public KeyStoreBuilder(Context context) {
        builder = new MasterKey.Builder(context);
    }

    public KeyStoreBuilder applyDefaultScheme() {
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        return this;
    }

    public MasterKey build() throws GeneralSecurityException, IOException {
        return builder.build();
    }
}
