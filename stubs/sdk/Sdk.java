// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package sdk;

public class Sdk {
    public static Object instrumentFlag;
    public static Object reportFlag;
    public static Object monitorFlag;
    public static void getExecutor() {
        
    }
    public static final Sdk INSTANCE = new Sdk();
    public static Object getAppId() {
        return null;
    }
}
