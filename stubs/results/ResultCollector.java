// Stand-in for the Kakao SDK's result callback of logout / unlink, which the code creates under
// this renamed name: it logs the outcome.
package results;

import android.util.Log;

public final class ResultCollector {
    public void accept(String request, Throwable error) {
        if (error != null) {
            Log.e("KakaoSdk", request + " failed", error);
        } else {
            Log.i("KakaoSdk", request + " succeeded. SDK cleared the access token.");
        }
    }
}
