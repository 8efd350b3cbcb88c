// Skeleton stand-in for a Firebase Messaging / Firebase core internal (renamed) as app.crypto.CryptoManager
// (its kinds 5 and 6, FCM's GmsRpc) calls it. Firebase is a host service here (the FirebaseMessaging
// stand-in makes the token itself), so the app's jobs never run GmsRpc: called members only.
package firebase;

import android.content.Context;

import com.google.firebase.FirebaseOptions;

/** FirebaseApp. */
public class AppInstance {
    public String name;
    public Context context;
    public FirebaseOptions options;

    public void checkNotDeleted() {
    }
}
