// Skeleton stand-in for Firebase's DefaultHeartBeatController (renamed; a host service's internal that
// the app's jobs never run): the called constructor only.
package heartbeat;

import android.content.Context;

public class HeartbeatController {
    public final Context context;
    public final String key;

    public HeartbeatController(Context context, String key, Object consumers, Object publisherProvider) {
        this.context = context;
        this.key = key;
    }
}
