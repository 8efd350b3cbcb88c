// Stand-in for a renamed Play services / Kakao SDK class as app.ipc.ServiceCallbackHandler calls it:
// only the called members (host services: they hold state and do the framework calls, nothing more).
package sdklog;

import android.util.Log;

public final class LogWriter {
    private LogWriter() {
    }

    public static void debug(String message) {
        Log.d("KakaoSdk", message);
    }
}
