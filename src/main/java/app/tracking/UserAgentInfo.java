/*
 * Immutable pair of a DeviceInfo and an OsInfo, both set once in the constructor.
 */
package app.tracking;

/** The device and system a CymeNia session runs on. */
public final class UserAgentInfo {
    public final DeviceInfo device;
    public final OsInfo os;

    public UserAgentInfo(DeviceInfo device, OsInfo os) {
        this.device = device;
        this.os = os;
    }
}
