// Skeleton stand-in for a Firebase Messaging / Firebase core internal (renamed) as app.crypto.CryptoManager
// (its kinds 5 and 6, FCM's GmsRpc) calls it. Firebase is a host service here (the FirebaseMessaging
// stand-in makes the token itself), so the app's jobs never run GmsRpc: called members only.
package installations;

import com.google.firebase.installations.FirebaseInstallations;

import com.google.android.gms.tasks.Task;

/** FirebaseInstallations: the id comes from the installations host stand-in; it issues no auth tokens. */
public class InstallationsImpl implements Installations {
    public Task getId() {
        return FirebaseInstallations.getInstance().getId();
    }

    /**
     * Unlike FirebaseInstallations, whose token comes from its server, every call yields an
     * already-failed Task.
     */
    public Task getToken() {
        return Task.forException(new IllegalStateException("no Firebase Installations server"));
    }
}
