// Skeleton stand-in for a Tink proto / helper (renamed) as app.crypto.CryptoManager (Tink's
// AndroidKeysetManager role) calls it. The app's jobs never run that role (its encrypted preferences use
// the real Tink through androidx.security-crypto): called members only, with the types the code expects.
package tinkproto;

import com.google.crypto.tink.shaded.protobuf.t_2;

/** EncryptedKeyset: the encrypted keyset bytes and the keyset's info. */
public class CampaignTask implements com.google.crypto.tink.shaded.protobuf.a_2 {
    public com.google.crypto.tink.shaded.protobuf.h encryptedKeyset;
    public KeysetInfo keysetInfo;

    public static t_2 newBuilder() {
        t_2 builder = new t_2();
        builder.o = new CampaignTask();
        return builder;
    }

    public static void setEncryptedKeyset(CampaignTask message, com.google.crypto.tink.shaded.protobuf.h bytes) {
        message.encryptedKeyset = bytes;
    }

    public static void setKeysetInfo(CampaignTask message, KeysetInfo info) {
        message.keysetInfo = info;
    }
}
