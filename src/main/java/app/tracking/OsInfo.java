/*
 * Immutable pair of an operating system's version and name; InitData fills it with the Android
 * release.
 */
package app.tracking;

public final class OsInfo {
    public final String version;
    public final String name;

    public OsInfo(String version, String name) {
        this.version = version;
        this.name = name;
    }
}
