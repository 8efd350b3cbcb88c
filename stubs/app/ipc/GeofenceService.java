// Stand-in for the geofence add-on's AIDL interface com.minevel.sdk.geofence.IGeofenceService.
package app.ipc;

public interface GeofenceService {
}
