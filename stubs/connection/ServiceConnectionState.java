// Stand-in for a renamed Play services / Kakao SDK class as app.ipc.ServiceCallbackHandler calls it:
// only the called members (host services: they hold state and do the framework calls, nothing more).
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

/** One binding and the clients that use it; state 2 = unbound, 3 = binding. */
public class ServiceConnectionState implements ServiceConnection {
    public final Set<ServiceConnection> clients = new HashSet<>();
    public final ConnectionKey key;
    public final ConnectionManager manager;
    public boolean bound;
    public int state = 2;
    public ComponentName componentName;

    public ServiceConnectionState(ConnectionManager manager, ConnectionKey key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        componentName = name;
        state = 1;
        for (ServiceConnection client : new HashSet<>(clients)) {
            client.onServiceConnected(name, service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        componentName = name;
        state = 2;
        for (ServiceConnection client : new HashSet<>(clients)) {
            client.onServiceDisconnected(name);
        }
    }
}
