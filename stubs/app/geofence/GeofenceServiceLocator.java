// Stand-in for the locator of the Minevel geofence add-on's AIDL service
// (com.minevel.sdk.geofence.IGeofenceService): GeofenceInitProvider, the add-on's start-up, binds the
// service when location is granted and puts it here; until then getService() answers null.
package app.geofence;

import app.ipc.GeofenceService;

public final class GeofenceServiceLocator {
    public static final Object lock = new Object();
    public static final GeofenceServiceLocator instance = new GeofenceServiceLocator();
    public volatile GeofenceService service;

    public GeofenceService getService() {
        return service;
    }
}
