// Stand-in for the locator of the Minevel geofence add-on's AIDL service
// (com.minevel.sdk.geofence.IGeofenceService); the add-on is not part of this app, so no service
// is ever bound and getService() answers null.
package app.geofence;

import app.ipc.GeofenceService;

public final class GeofenceServiceLocator {
    public static final Object lock = new Object();
    public static final GeofenceServiceLocator instance = new GeofenceServiceLocator();
    public GeofenceService service;

    public GeofenceService getService() {
        return service;
    }
}
