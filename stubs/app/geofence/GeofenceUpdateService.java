// Stand-in for the Minevel geofence add-on's service behind the AIDL interface
// com.minevel.sdk.geofence.IGeofenceService: transaction 4 brings the user server's answer (JSON); the
// service keeps its "geofences", which the add-on would register with the device's location services.
package app.geofence;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GeofenceUpdateService extends Service {
    /** The geofences of the last update (an empty array when it had none). */
    public static volatile JSONArray geofences;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 4) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.minevel.sdk.geofence.IGeofenceService");
            try {
                JSONArray update = new JSONObject(data.readString()).optJSONArray("geofences");
                geofences = update != null ? update : new JSONArray();
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            reply.writeNoException();
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
