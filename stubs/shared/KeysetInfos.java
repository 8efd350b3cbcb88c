// Skeleton stand-in for a Tink proto / helper (renamed) as app.crypto.CryptoManager (Tink's
// AndroidKeysetManager role) calls it. The app's jobs never run that role (its encrypted preferences use
// the real Tink through androidx.security-crypto): called members only, with the types the code expects.
package shared;

import keyproto.KeyEntry;
import keyproto.KeysetMessage;
import tinkproto.KeysetInfo;

/** Util.getKeysetInfo: the keyset's ids, without key material. */
public class KeysetInfos {
    public static KeysetInfo infoOf(KeysetMessage keyset) {
        KeysetInfo info = new KeysetInfo();
        for (int i = 0; i < keyset.keyCount(); i++) {
            KeysetInfo.KeyInfo keyInfo = new KeysetInfo.KeyInfo();
            keyInfo.keyId = ((KeyEntry) keyset.key(i)).keyId();
            info.keyInfos.add(keyInfo);
        }
        return info;
    }
}
