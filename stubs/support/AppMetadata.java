// Skeleton stand-in for a Firebase Messaging / Firebase core internal (renamed) as app.crypto.CryptoManager
// (its kinds 5 and 6, FCM's GmsRpc) calls it. Firebase is a host service here (the FirebaseMessaging
// stand-in makes the token itself), so the app's jobs never run GmsRpc: called members only.
package support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** FCM's Metadata: the app's and Play services' package versions. */
public class AppMetadata {
    public final Context context;
    public int gmsVersionCode;
    public String appVersionCode;
    public String appVersionName;

    public AppMetadata(Context context) {
        this.context = context;
    }

    public PackageInfo packageInfo(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public synchronized String appVersionCode() {
        if (appVersionCode == null) {
            loadAppVersionInfo();
        }
        return appVersionCode;
    }

    public synchronized void loadAppVersionInfo() {
        PackageInfo info = packageInfo(context.getPackageName());
        if (info != null) {
            appVersionCode = Integer.toString(info.versionCode);
            appVersionName = info.versionName;
        }
    }
}
