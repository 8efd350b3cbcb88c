// Stand-in for the client proxy of the geofence add-on's AIDL interface: calls go to remote.
package app.ipc;

import android.os.IBinder;

public final class GeofenceServiceProxy implements GeofenceService {
    public final IBinder remote;

    public GeofenceServiceProxy(IBinder remote) {
        this.remote = remote;
    }
}
