// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package support;

public class AppMetadata {
    public int gmsVersionCode;
    public Object packageInfo(String p0) {
        return null;
    }
    public Object appVersionCode() {
        return null;
    }
    public String appVersionName;
    public void loadAppVersionInfo() {
        
    }
}
