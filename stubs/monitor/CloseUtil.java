// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package monitor;

public class CloseUtil {
    public static Object reportDir() {
        return null;
    }
    public static Object readReport(String p0) {
        return null;
    }
    public static void sendReports(String p0, org.json.JSONArray p1, instrument.UploadCallback p2) {
        
    }
}
