/*
 * tag stays empty until initialize runs, then holds the result of SdkUtils.getWebViewVersion.
 */
package app.campaign;

import android.content.Context;

/** Device parameters read once when the SDK starts: tag is the WebView version. */
public final class DeviceParam {
    public static String tag = "";

    private DeviceParam() {
    }

    public static void initialize(Context context) {
        tag = SdkUtils.getWebViewVersion(context);
    }
}
