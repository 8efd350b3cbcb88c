// Stand-in for the AIDL Stub of the geofence add-on's interface.
package app.ipc;

public abstract class GeofenceServiceStub {
    public static final int stubId = 0;
}
