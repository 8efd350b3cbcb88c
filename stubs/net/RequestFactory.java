// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package net;

public class RequestFactory {
    public static void newPostRequest(Object p0, String p1, org.json.JSONObject p2, instrument.UploadCallback p3) {
        
    }
}
