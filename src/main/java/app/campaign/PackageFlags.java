/*
 * Static wrappers over Android calls that take typed package-manager flags, a typed Serializable
 * extra, and the Charset overload of URLDecoder.decode.
 */
package app.campaign;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public abstract class PackageFlags {
    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        // 128 is PackageManager.GET_META_DATA, so the returned ApplicationInfo includes its
        // metaData bundle.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static Serializable getMessageData(Intent intent) {
        // Returns null when the extra is absent or is not a HashMap.
        return intent.getSerializableExtra("message_data", HashMap.class);
    }

    public static String urlDecode(String str) {
        return URLDecoder.decode(str, StandardCharsets.UTF_8);
    }
}
