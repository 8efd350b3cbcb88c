// Skeleton stand-in for a Google Analytics for Firebase measurement internal (renamed) that CallbackAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.analytics.service;

public class LogSink {
    public void onResult(String p0, int p1, Throwable p2, byte[] p3, java.util.Map p4) {
        
    }
}
