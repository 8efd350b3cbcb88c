/*
 * Immutable holder of a device's type, model and vendor, set once in the constructor; InitData
 * fills it from Build.
 */
package app.tracking;

public final class DeviceInfo {
    public final String type;
    public final String model;
    public final String vendor;

    public DeviceInfo(String type, String model, String vendor) {
        this.type = type;
        this.model = model;
        this.vendor = vendor;
    }
}
