// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package app.analytics.service;

public class LogSink {
    public void onResult(String p0, int p1, Throwable p2, byte[] p3, java.util.Map p4) {
        
    }
}
