// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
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
