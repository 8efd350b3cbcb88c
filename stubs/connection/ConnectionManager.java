// Stand-in for a renamed Play services / Kakao SDK class as app.ipc.ServiceCallbackHandler calls it:
// only the called members (host services: they hold state and do the framework calls, nothing more).
package connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/** The bindings by key, the handler their timeouts run on, and the tracker that unbinds. */
public class ConnectionManager {
    public final HashMap<ConnectionKey, ServiceConnectionState> connections = new HashMap<>();
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Tracker tracker = new Tracker();

    public ConnectionManager(Context context) {
        this.context = context;
    }

    /** Unbinds a binding from its service. */
    public static class Tracker {
        public void unbind(Context context, ServiceConnectionState state) {
            try {
                context.unbindService(state);
            } catch (IllegalArgumentException ignored) {
                // Not bound: nothing to undo.
            }
        }
    }
}
