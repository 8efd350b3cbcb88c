// Skeleton stand-in for a Google Analytics for Firebase measurement internal (renamed) that CallbackAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.analytics.service;

public class EventManager {
    public Object owner;
    public void logRawEvent(String p0, String p1, android.os.Bundle p2, boolean p3, boolean p4, long p5) {
        
    }
    public void setCurrentSessionId(long p0, Long p1, String p2, String p3) {
        
    }
    public void logEvent(String p0, String p1, android.os.Bundle p2, long p3) {
        
    }
}
